package unnamed;

public interface VersionedLoader {
   ConstantValue open(SqlDriver driver);

   ConstantValue query(SqlDriver driver, long from, long to, VersionCallback... callbacks);

   long getVersion();
}
