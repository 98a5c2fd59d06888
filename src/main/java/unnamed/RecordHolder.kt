/*
 * Keeps a current record and a list that starts with that same record.
 */
package unnamed

class RecordHolder(record: Record) {
  var record: Record = record

  val records: ArrayList<Record> = arrayListOf(record)
}
