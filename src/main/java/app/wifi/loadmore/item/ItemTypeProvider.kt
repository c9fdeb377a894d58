/*
 * Lets a list item report its own integer view type.
 */
package app.wifi.loadmore.item

interface ItemTypeProvider {

    fun getItemType(): Int
}
