package app.brands

import shop.model.Brand

/** Brands without an id or a name are dropped. */
fun toBrands(response: BrandResponse): List<Brand> =
    response.categories.orEmpty().mapNotNull {
        val id = it.id ?: return@mapNotNull null
        val name = it.name ?: return@mapNotNull null
        Brand(id, name, it.isTopBrand == true, it.hasNoProduct != true, it.image, it.alternativeUrl)
    }
