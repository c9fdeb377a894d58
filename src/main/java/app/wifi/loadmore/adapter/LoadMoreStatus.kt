/*
 * The four footer states that BaseLoadMoreView.convert maps to visible views.
 */
package app.wifi.loadmore.adapter

enum class LoadMoreStatus {
    Complete,
    Loading,
    Fail,
    End
}
