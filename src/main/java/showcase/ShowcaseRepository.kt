package showcase

import app.showcase.ServiceHolder

/** The showcase use case's source (app.result.TaggedDelegate kind 22): the holder of the search SDK. */
class ShowcaseRepository(val source: ServiceHolder)
