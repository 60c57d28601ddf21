package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvevel.ingmobil.R
import unnamed.UiExtensionsKt.hide
import unnamed.UiExtensionsKt.show

class SpendingDocumentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning items alone does not notify the adapter.
     */
    @JvmField var items: List<SpendingDocument> = ArrayList()
    @JvmField var listener: DocumentActionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.branchless_selectable_item_view, parent, false) as ViewGroup
        ViewUtils.setEnabledRecursively(view, true)
        return DocumentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val documentHolder = holder as DocumentViewHolder

        documentHolder.nameView.text = item.name

        // Both branches reset visibility and every listener, because a recycled holder keeps the
        // state of its previous item.
        if (item.added) {
            documentHolder.deleteView.visibility = View.VISIBLE
            documentHolder.deleteView.setOnClickListener {
                listener?.onDocumentClear(item)
            }
            hide(documentHolder.circleView)
            show(documentHolder.imageView)
            documentHolder.imageView.setImageBitmap(item.bitmap)
            show(documentHolder.imageView)
            // The empty listeners override pick actions left over from a recycled row that was not
            // added.
            documentHolder.container.setOnClickListener { }
            documentHolder.nameView.setOnClickListener( {})
        } else {
            documentHolder.deleteView.visibility = View.GONE
            documentHolder.deleteView.setOnClickListener { }
            show(documentHolder.circleView)
            hide(documentHolder.imageView)
            documentHolder.container.setOnClickListener {
                dispatchItemAction(this, item)
            }
            documentHolder.nameView.setOnClickListener {
                dispatchItemAction(this, item)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size;
    }

    companion object {
        /**
         * This goes through listener, so nothing happens while listener is null.
         */
        fun dispatchItemAction(adapter: SpendingDocumentAdapter, item: SpendingDocument) {
            adapter.listener?.onDocumentPick(item)
        }
    }
}
