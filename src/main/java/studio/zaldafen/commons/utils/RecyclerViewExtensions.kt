package studio.zaldafen.commons.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls action with the adapter position and the view of each row tapped.
 */
fun RecyclerView.addOnItemClickListener(action: (position: Int, view: View) -> Unit) =
    onRowAttached { row -> row.setOnClickListener { onRow(it, action) } }

/**
 * Calls action with the adapter position and the view of each row long-pressed.
 */
fun RecyclerView.addOnItemLongClickListener(action: (position: Int, view: View) -> Unit) =
    onRowAttached { row -> row.setOnLongClickListener { onRow(it, action); true } }

private fun RecyclerView.onRowAttached(setUp: (View) -> Unit) =
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) = setUp(view)
        override fun onChildViewDetachedFromWindow(view: View) {}
    })

// A row that is being removed no longer has a position, and is left alone.
private fun RecyclerView.onRow(row: View, action: (position: Int, view: View) -> Unit) {
    val position = getChildAdapterPosition(row)
    if (position != RecyclerView.NO_POSITION) action(position, row)
}
