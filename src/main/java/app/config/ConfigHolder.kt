package app.config

import search2.SearchRepository

/**
 * The collections' repository (the zenlerix view model's zenlerixRepository; missing altogether under this name):
 * its data source, the search through the search SDK.
 */
class ConfigHolder(val dataSource: SearchRepository)
