/*
 * SqlDriver contract: open, query between from and to with AfterVersion callbacks, and report a
 * version.
 */
package unnamed;

import app.cash.sqldelight.db.QueryResult;
import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.SqlDriver;

public interface VersionedLoader {
   QueryResult<kotlin.Unit> open(SqlDriver driver);

   QueryResult<kotlin.Unit> query(SqlDriver driver, long from, long to, AfterVersion... callbacks);

   long getVersion();
}
