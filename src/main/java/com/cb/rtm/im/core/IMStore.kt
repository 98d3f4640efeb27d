/*
 * Keeps the IM engine's data in one SQLite file, im.db, opened for App.getContext(). Conversation,
 * message and sync rows are keyed by owner, so each logged-in user reads only their own, while
 * user profiles are shared by all owners. A conversation is read back with its profile, newest
 * message and unread count, gathered by further queries. The (owner, msg_id) key refuses duplicate
 * messages.
 */
package com.cb.rtm.im.core

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.cb.rtm.im.entity.Conversation
import com.cb.rtm.im.entity.CustomMessage
import com.cb.rtm.im.entity.IMMessage
import com.cb.rtm.im.entity.IMUser
import com.cb.rtm.im.entity.Status
import com.library.common.App

/**
 * The engine's store on the device: each row belongs to the user ([owner]) who was logged in.
 */
internal object IMStore {

    private var helper: Helper? = null

    /** The store of the running app. */
    private val db: SQLiteDatabase
        get() {
            val context = App.getContext()
            // Reuses the helper while App.getContext() returns the same object; otherwise opens a
            // new one and closes the old.
            val open = helper?.takeIf { it.context === context } ?: Helper(context).also {
                helper?.close()
                helper = it
            }
            // Fetched on every access; SQLiteOpenHelper hands back the same open database until it
            // is closed.
            return open.writableDatabase
        }

    private class Helper(val context: Context) : SQLiteOpenHelper(context, "im.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // is_block and is_stranger hold booleans as 0 or 1, which the reads compare with 1.
            db.execSQL("CREATE TABLE conversation (owner TEXT, peer TEXT, update_time INTEGER, is_block INTEGER, is_stranger INTEGER, PRIMARY KEY (owner, peer))")
            db.execSQL("CREATE TABLE message (owner TEXT, msg_id TEXT, peer TEXT, sender TEXT, receiver TEXT, type TEXT, content TEXT, time INTEGER, status TEXT, is_read INTEGER, PRIMARY KEY (owner, msg_id))")
            db.execSQL("CREATE TABLE user (id TEXT PRIMARY KEY, nickname TEXT, avatar TEXT)")
            db.execSQL("CREATE TABLE sync (owner TEXT PRIMARY KEY, last_id INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Any version change drops every table, messages and sync position included, and
            // recreates them empty.
            for (table in arrayOf("conversation", "message", "user", "sync")) db.execSQL("DROP TABLE IF EXISTS $table")
            onCreate(db)
        }
    }

    /**
     * Reads every row through the mapper and closes the cursor even if the mapping throws.
     */
    private fun <T> rows(cursor: Cursor, row: (Cursor) -> T): List<T> =
        cursor.use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() }

    private fun <T> query(sql: String, vararg args: String, row: (Cursor) -> T): List<T> = rows(db.rawQuery(sql, args), row)

    /**
     * Meant for COUNT queries, which return one row, so first() finds it.
     */
    private fun count(sql: String, vararg args: String): Int = query(sql, *args) { it.getInt(0) }.first()

    /**
     * Newest first; each peer is then loaded again in full, so each conversation costs several
     * queries.
     */
    fun conversations(owner: String): List<Conversation> =
        query("SELECT peer FROM conversation WHERE owner = ? ORDER BY update_time DESC", owner) { it.getString(0) }
            .mapNotNull { conversation(owner, it) }

    fun conversation(owner: String, peer: String): Conversation? =
        query("SELECT update_time, is_block, is_stranger FROM conversation WHERE owner = ? AND peer = ?", owner, peer) { c ->
            Conversation().apply {
                peer_id = peer
                channel_id = peer
                update_time = c.getLong(0)
                isBlock = c.getInt(1) == 1
                isStranger = c.getInt(2) == 1
            }
        }.firstOrNull()?.apply {
            user = user(peer)
            last_message = messages(owner, peer, 1).firstOrNull()
            // The owner's own messages never count: 3 unread from the peer plus 2 of the owner's
            // give 3.
            unread_count = count("SELECT COUNT(*) FROM message WHERE owner = ? AND peer = ? AND sender <> ? AND is_read = 0", owner, peer, owner)
        }

    fun saveConversation(owner: String, c: Conversation) {
        // REPLACE rewrites the whole row, so every field of c, flags included, overwrites what was
        // stored.
        db.insertWithOnConflict("conversation", null, ContentValues().apply {
            put("owner", owner)
            put("peer", c.peer_id)
            put("update_time", c.update_time)
            put("is_block", c.isBlock)
            put("is_stranger", c.isStranger)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Writes the flags of a stored conversation. */
    fun updateFlags(owner: String, c: Conversation) {
        // Leaves update_time alone and changes nothing when no row matches.
        db.update("conversation", ContentValues().apply {
            put("is_block", c.isBlock)
            put("is_stranger", c.isStranger)
        }, "owner = ? AND peer = ?", arrayOf(owner, c.peer_id))
    }

    fun deleteConversation(owner: String, peer: String) {
        db.delete("conversation", "owner = ? AND peer = ?", arrayOf(owner, peer))
        db.delete("message", "owner = ? AND peer = ?", arrayOf(owner, peer))
    }

    /**
     * Counts only unread messages from others in conversations that are not blocked; a message
     * whose conversation row is gone has no join partner and is not counted.
     */
    fun unreadTotal(owner: String): Int = count(
        "SELECT COUNT(*) FROM message m JOIN conversation c ON c.owner = m.owner AND c.peer = m.peer " +
            "WHERE m.owner = ? AND m.sender <> ? AND m.is_read = 0 AND c.is_block = 0", owner, owner
    )

    fun markRead(owner: String, peer: String) {
        // Marks every message with the peer read, the owner's own included.
        db.update("message", ContentValues().apply { put("is_read", true) }, "owner = ? AND peer = ?", arrayOf(owner, peer))
    }

    /** The newest [limit] messages with the peer (all when negative), oldest first. */
    fun messages(owner: String, peer: String, limit: Int = -1): List<IMMessage> =
        rows(db.query("message", arrayOf("msg_id", "sender", "receiver", "type", "content", "time", "status"),
            "owner = ? AND peer = ?", arrayOf(owner, peer), null, null, "time DESC, rowid DESC", if (limit < 0) null else "$limit")) { c ->
            IMMessage().apply {
                // Queried newest first so LIMIT keeps the newest; reversed() then puts them oldest
                // first, and rowid breaks ties between equal times.
                msg_id = c.getString(0)
                sender_id = c.getString(1)
                receiver_id = c.getString(2)
                message = CustomMessage.parse(c.getString(3), c.getString(4))
                time = c.getLong(5)
                status = Status.valueOf(c.getString(6))
            }
        }.reversed()

    /** False when the message is stored already. */
    fun insertMessage(owner: String, peer: String, m: IMMessage, read: Boolean): Boolean =
        db.insertWithOnConflict("message", null, ContentValues().apply {
            // The peer comes from the caller; IGNORE makes a conflicting (owner, msg_id) return
            // -1, so the result is false and the first copy stays.
            put("owner", owner)
            put("msg_id", m.msg_id)
            put("peer", peer)
            put("sender", m.sender_id)
            put("receiver", m.receiver_id)
            put("type", CustomMessage.typeOf(m.message))
            put("content", CustomMessage.toJson(m.message))
            put("time", m.time)
            put("status", m.status.name)
            put("is_read", read)
        }, SQLiteDatabase.CONFLICT_IGNORE) != -1L

    fun updateMessage(owner: String, m: IMMessage) {
        // Matched by msg_id within the owner; peer, sender and is_read stay as stored.
        db.update("message", ContentValues().apply {
            put("content", CustomMessage.toJson(m.message))
            put("time", m.time)
            put("status", m.status.name)
        }, "owner = ? AND msg_id = ?", arrayOf(owner, m.msg_id))
    }

    fun user(id: String): IMUser? =
        query("SELECT nickname, avatar FROM user WHERE id = ?", id) { IMUser(id, it.getString(0), it.getString(1)) }.firstOrNull()

    /**
     * One profile per id for all owners; REPLACE overwrites the nickname and avatar.
     */
    fun saveUser(user: IMUser) {
        db.insertWithOnConflict("user", null, ContentValues().apply {
            put("id", user.id)
            put("nickname", user.nickname)
            put("avatar", user.avatar)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The id of the last message the IM service gave the owner. */
    fun lastId(owner: String): Long = query("SELECT last_id FROM sync WHERE owner = ?", owner) { it.getLong(0) }.firstOrNull() ?: 0

    /**
     * REPLACE keeps one row per owner; an owner with no row reads as 0 in lastId.
     */
    fun saveLastId(owner: String, id: Long) {
        db.insertWithOnConflict("sync", null, ContentValues().apply {
            put("owner", owner)
            put("last_id", id)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
