/*
 * Groups search filters by id into pairs of an id and its option ids, and keeps a fixed, ordered
 * list of FilterAttribute raw values. Both sit in the companion of an abstract class that declares
 * nothing else, so callers reach them through FilterGrouping. The extension function must be
 * brought into scope from that companion before a List<SearchFilter> can call it.
 */
package shop.model

abstract class FilterGrouping{
    companion object
    {
        // groupBy keeps keys in first-seen order, and each group's ids are added filter by filter
        // as list id, then range id, with nulls dropped. Example: [brand with list a, price with
        // range r1, brand with list b and range c] gives [(brand, [a, b, c]), (price, [r1])]. A
        // filter with neither id still yields its key with an empty list, and an empty input gives
        // an empty result.
        fun List<SearchFilter>.groupFilters(): ArrayList<Pair<String, ArrayList<String>>> {
            val groupedFilters = this
                .groupBy { it.id }
                .mapValues { entry ->
                    entry
                        .value
                        .flatMap { listOf(it.list?.id, it.range?.id).filterNotNull() }
                }
            // Each group is copied into a pre-sized ArrayList because the return type asks for
            // ArrayList, while mapValues produces plain Lists.
            val filters = ArrayList<Pair<String, ArrayList<String>>>(groupedFilters.size)
            for ((key,value) in groupedFilters)
            {
                val list = ArrayList<String>(value.size)
                for(v in value)
                {
                    list.add(v)
                }
                filters.add(Pair<String, ArrayList<String>>(key,list))
            }
            return filters
        }

        // Holds the rawValue of all forty listed FilterAttribute entries in this fixed order,
        // built once with the companion object.
        val filterKeys = listOf<String>(
            FilterAttribute.CATEGORY.rawValue,
            FilterAttribute.BRAND.rawValue,
            FilterAttribute.PRICE.rawValue,
            FilterAttribute.DISCOUNT.rawValue,
            FilterAttribute.BRUSHES.rawValue,
            FilterAttribute.PERFUME_TYPE.rawValue,
            FilterAttribute.CAPACITIES.rawValue,
            FilterAttribute.COVER_FOUNDATION.rawValue,
            FilterAttribute.HAIR_EFFECTS.rawValue,
            FilterAttribute.EYES.rawValue,
            FilterAttribute.LIPS.rawValue,
            FilterAttribute.MASCARA.rawValue,
            FilterAttribute.NAIL_EFFECTS.rawValue,
            FilterAttribute.OLFACTORY_FAMILIES.rawValue,
            FilterAttribute.FINISH_FOUNDATION.rawValue,
            FilterAttribute.BRUSH_FUNCTIONS.rawValue,
            FilterAttribute.FORMATS.rawValue,
            FilterAttribute.PERFUME_FORMATS.rawValue,
            FilterAttribute.BRUSH_FORMATS.rawValue,
            FilterAttribute.DONT_USE1.rawValue,
            FilterAttribute.DONT_USE2.rawValue,
            FilterAttribute.DONT_USE3.rawValue,
            FilterAttribute.DONT_USE4.rawValue,
            FilterAttribute.RANGE.rawValue,
            FilterAttribute.SMOOTH.rawValue,
            FilterAttribute.NATURES_OF_HAIR.rawValue,
            FilterAttribute.PERCENTAGE_REDUCTION.rawValue,
            FilterAttribute.SKIN_CARE.rawValue,
            FilterAttribute.SPF.rawValue,
            FilterAttribute.SPECIFIC_HAIR_CARE.rawValue,
            FilterAttribute.SPECIFIC_BODY_CARE.rawValue,
            FilterAttribute.SPECIFIC_MAN_CARE.rawValue,
            FilterAttribute.FACE_CARE.rawValue,
            FilterAttribute.SHADES.rawValue,
            FilterAttribute.TEXTURE.rawValue,
            FilterAttribute.SKIN_NEEDS.rawValue,
            FilterAttribute.TYPES_OF_BRISTLES_BRUSHES.rawValue,
            FilterAttribute.WATERPROOF.rawValue,
            FilterAttribute.TOM.rawValue,
            FilterAttribute.SKIN.rawValue
        )
    }
}
