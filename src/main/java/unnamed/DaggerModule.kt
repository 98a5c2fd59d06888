package unnamed

/** A stateless dependency module: its provides methods are static (NetworkModule), the component only keeps the instance. */
class DaggerModule
