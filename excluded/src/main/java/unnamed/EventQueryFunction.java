/*
 * Runs one of two database operations for an event context, chosen by the mode. Mode 0 checks
 * whether any event exists for the context. Any other mode loads a batch of events, fills it first
 * with the query's own priority and then with the others, reads all their metadata in one query,
 * and returns the events rebuilt with that metadata attached. The database is passed in as the
 * argument, while the row lookups go through the DAO.
 */
package unnamed;
import com.google.android.datatransport.Priority;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

public final class EventQueryFunction implements DbFunction {
   public final int mode;
   public final EventContext query;
   public final EventsDao dao;

   /**
    * Mode 0 is the existence check; every other value loads events.
    */
   public EventQueryFunction(EventsDao dao, EventContext query, int mode) {
      this.mode = mode;
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object apply(Object arg) {
      int mode = this.mode;
      EventContext query = this.query;
      EventsDao dao = this.dao;
      switch(mode) {
         case 0: {
            SQLiteDatabase database = (SQLiteDatabase) arg;
            dao.getClass();
            Long contextId = EventsDao.getContextId(database, query);
            // When the context has no id yet, false is returned without querying the events table;
            // otherwise LIMIT 1 stops at the first matching row, and CursorFunctions(6) turns the
            // cursor into the Boolean.
            return contextId == null ? Boolean.FALSE
                  : (Boolean) EventsDao.tryWithCursor(dao.getDatabase()
                  .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                  new CursorFunctions(6));
         }
         default: {
            SQLiteDatabase database = (SQLiteDatabase) arg;
            StoreConfig config = dao.config;
            // The query's own priority is loaded first and may fill the whole batch by itself.
            ArrayList events = dao.loadEvents(database, query, config.loadBatchSize);
            Priority[] priorities = Priority.values();
            int i = 0;
            // Fill the remaining batch with events of the other priorities.
            for (Priority priority : priorities) {
               // The query's own priority is skipped because its events are already in the list.
               if (priority != query.priority) {
                  int size = events.size();
                  // For example, with a batch size of 100 and 60 events loaded, the next priority
                  // may add at most 40; once the batch is full the loop stops, and any later
                  // priorities are not read.
                  int remaining = config.loadBatchSize - size;
                  if (remaining <= 0) {
                     break;
                  }
                  events.addAll(dao.loadEvents(database, query.withPriority(priority), remaining));
               }
            }
            HashMap metadata = new HashMap<>();
            // Builds an IN clause from the event ids, comma-separated with no trailing comma, so
            // ids 3, 7 and 9 give "event_id IN (3,7,9)".
            StringBuilder builder = new StringBuilder("event_id IN (");
            for (; i < events.size(); i++) {
               builder.append(((PersistedEvent) events.get(i)).id);
               if (i < events.size() - 1) {
                  builder.append(',');
               }
            }
            StringBuilder selection = builder.append(')');
            // IndexedCallback(21, metadata) fills the map from the cursor; the lookup below
            // expects it to key sets of MetadataEntry by event id.
            EventsDao.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"},
                  selection.toString(), null, null, null, null), new IndexedCallback(21, metadata));
            ListIterator iterator = events.listIterator();
            while (iterator.hasNext()) {
               PersistedEvent event = (PersistedEvent) iterator.next();
               // Events with no metadata rows are left in the list as loaded.
               if (!metadata.containsKey(event.id)) {
                  continue;
               }
               EventBuilder eventBuilder = event.event.toBuilder();
               long id = event.id;
               for (MetadataEntry entry : (Set<MetadataEntry>) metadata.get(id)) {
                  eventBuilder.addMetadata(entry.name, entry.value);
               }
               EventRecord record = eventBuilder.build();
               // Replacing through the iterator keeps the list's order and keeps the id and
               // context, changing only the event record.
               iterator.set(new PersistedEvent(id, event.context, record));
            }
            return events;
         }
      }
   }
}
