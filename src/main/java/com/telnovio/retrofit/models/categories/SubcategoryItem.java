package com.telnovio.retrofit.models.categories;

/**
 * One element of a category's "subcategory" array. None of its keys is read.
 */
public class SubcategoryItem {
}
