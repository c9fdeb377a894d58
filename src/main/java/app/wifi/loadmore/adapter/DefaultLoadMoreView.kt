/*
 * Default footer that inflates the com.chad.library load-more layout and returns its four state
 * views by that library's ids, for BaseLoadMoreView.convert to toggle.
 */
package app.wifi.loadmore.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.wifi.loadmore.util.inflate

class DefaultLoadMoreView : BaseLoadMoreView() {

    public override fun onCreateView(parent: ViewGroup): View {
        // inflate comes from app.wifi.loadmore.util; the layout must contain all four ids used
        // below.
        return parent.inflate(R.layout.brvah_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }
}
