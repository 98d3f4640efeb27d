/*
 * Keeps its own list of ProfileAlbum entries, read once at construction for the current user's
 * uid, and shows one extra position after them for the add tile. Additions and deletions change
 * only this list and notify the RecyclerView. The listener hears about clicks and deletions, and
 * getRealData hands out a copy of the list.
 */
package com.cb.meeya.ugc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cb.meeya.ugc.databinding.ItemProfileAlbumAddBinding
import com.cb.meeya.ugc.databinding.ItemProfileAlbumBinding
import com.db.database.dao.ProfileAlbumManager
import com.db.database.entity.ProfileAlbum
import com.library.common.glide.ImageLoader
import com.library.common.user.UserManager

/**
 * The profile album grid: the user's saved photos and videos, as the device store keeps them,
 * then the add tile. A tile shows its photo or plays its video, and its delete button takes it out.
 */
class ProfileAlbumAdapter(private val context: Context, private val listener: ProfileAlbumListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once when the adapter is built; later changes to the stored albums are not seen here
     * except through addProfileAlbum.
     */
    private val albums: MutableList<ProfileAlbum> =
        ProfileAlbumManager.getInstance().queryByUid(UserManager.instance().uid)

    fun addProfileAlbum(album: ProfileAlbum) {
        albums.add(album)
        // The new item takes the add tile's old position. With 3 albums it is inserted at 3, and
        // the add tile moves to 4.
        notifyItemInserted(albums.size - 1)
    }

    /** The album's photos and videos, without the add tile. */
    fun getRealData(): List<ProfileAlbum> = ArrayList(albums)

    override fun getItemCount() = albums.size + 1

    /**
     * Positions below albums.size are albums, and the one position equal to albums.size is the add
     * tile, so an empty list shows only the add tile.
     */
    override fun getItemViewType(position: Int) = if (position < albums.size) TYPE_ALBUM else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_ALBUM) AlbumHolder(ItemProfileAlbumBinding.inflate(inflater, parent, false))
        else object : RecyclerView.ViewHolder(ItemProfileAlbumAddBinding.inflate(inflater, parent, false).root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile's holder is the anonymous ViewHolder, the only holder type here other than
        // AlbumHolder.
        if (holder !is AlbumHolder) {
            holder.itemView.setOnClickListener { listener.openAlbumSelector() }
            return
        }
        val album = albums[position]
        val binding = holder.binding
        ImageLoader.loadImgCenterCrop(context, album.path, binding.roundedImg, R.drawable.shape_placeholder)
        binding.videoPlayBtn.visibility = if (album.isVideo) View.VISIBLE else View.GONE
        binding.roundedImg.setOnClickListener {
            if (album.isVideo) listener.playVideo(album.path) else listener.lookAlbum(album.path)
        }
        binding.videoPlayBtn.setOnClickListener { listener.playVideo(album.path) }
        binding.deleteBtn.setOnClickListener {
            // The index is found at click time because earlier deletions may have shifted items
            // since this holder was bound. The listener is called last, so getRealData already
            // excludes the removed album.
            val at = albums.indexOf(album)
            albums.removeAt(at)
            notifyItemRemoved(at)
            listener.deleteAlbum(album)
        }
    }

    private class AlbumHolder(val binding: ItemProfileAlbumBinding) : RecyclerView.ViewHolder(binding.root)

    interface ProfileAlbumListener {
        fun openAlbumSelector()

        fun lookAlbum(path: String?)

        fun playVideo(path: String?)

        fun deleteAlbum(profileAlbum: ProfileAlbum)
    }

    private companion object {
        const val TYPE_ALBUM = 0
        const val TYPE_ADD = 1
    }
}
