package app.data

import android.content.Context
import app.avatar.BodyRegion
import app.avatar.Fabric
import app.history.HistoryEntry
import app.model.Garment
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's saved data in its files: the history of saved looks (each look's JPEG in [directory],
 * the list in an index beside them) and the saved garments (their list in an index in the app's files).
 */
class AppStore(context: Context) {
    /** Held while reading or rewriting the index, so that a look and its entry are added as one step. */
    val lock = Any()

    /** The history folder: the looks' copies and the index. */
    val directory: File = File(context.filesDir, "history").apply { mkdirs() }

    private val historyIndex = File(directory, "index.json")

    /** The saved looks, in the order they were added. */
    fun entries(): List<HistoryEntry> = synchronized(lock) {
        if (!historyIndex.exists()) return emptyList()
        val array = JSONArray(historyIndex.readText())
        List(array.length()) { i ->
            val o = array.getJSONObject(i)
            HistoryEntry(
                o.getString("id"), o.getString("requestId"), o.getString("imagePath"), o.getString("claim"),
                o.getString("modelName"), BodyRegion.valueOf(o.getString("style")), o.getLong("createdAtMillis"),
            )
        }
    }

    /** Replaces the saved list with [entries]. */
    fun writeEntries(entries: List<HistoryEntry>) = synchronized(lock) {
        val array = JSONArray()
        for (e in entries) {
            array.put(
                JSONObject().put("id", e.id).put("requestId", e.requestId).put("imagePath", e.imagePath).put("claim", e.avatarId)
                    .put("modelName", e.modelName).put("style", e.region.name).put("createdAtMillis", e.createdAtMillis),
            )
        }
        val temp = File(directory, "index.json.tmp")
        temp.writeText(array.toString())
        temp.renameTo(historyIndex)
    }

    private val garmentIndex = File(context.filesDir, "garments.json")

    /** The saved garments, in the order they were added. */
    fun readAll(): List<Garment> = synchronized(lock) {
        if (!garmentIndex.exists()) return emptyList()
        val array = JSONArray(garmentIndex.readText())
        List(array.length()) { i ->
            val o = array.getJSONObject(i)
            Garment(o.getString("id"), o.getString("path"), BodyRegion.valueOf(o.getString("region")), Fabric.valueOf(o.getString("fabric")))
        }
    }

    /** The saved garments (as [readAll]). */
    fun getAll(): List<Garment> = readAll()

    /** Replaces the saved garments with [garments]. */
    fun writeAll(garments: List<Garment>) = synchronized(lock) {
        val array = JSONArray()
        for (g in garments) array.put(JSONObject().put("id", g.id).put("path", g.path).put("region", g.region.name).put("fabric", g.fabric.name))
        val temp = File(garmentIndex.path + ".tmp")
        temp.writeText(array.toString())
        temp.renameTo(garmentIndex)
    }

    /** Deletes the look [id]: its entry and its copy, in one step. False when there is no such look. */
    fun remove(id: String): Boolean = synchronized(lock) {
        val all = entries()
        val entry = all.find { it.id == id } ?: return false
        writeEntries(all - entry)
        File(entry.imagePath).delete()
        true
    }
}
