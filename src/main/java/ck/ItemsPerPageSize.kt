package ck

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density

/** The pager's page size that fits [itemsPerPage] pages side by side, the spacing between them left out. */
@OptIn(ExperimentalFoundationApi::class)
class ItemsPerPageSize(private val itemsPerPage: Int) : PageSize {
    override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int =
        (availableSpace - (itemsPerPage - 1) * pageSpacing) / itemsPerPage
}
