package unnamed

/** Configuration that the app hands the video player (the app's YoupubConfig). */
interface YoupubConfigProvider
