package com.telnovio.retrofit.models.vendorList;

/**
 * One element of a product's "category" array. None of its keys is read.
 */
public class CategoryItem {
}
