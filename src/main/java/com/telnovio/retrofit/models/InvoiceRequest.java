package com.telnovio.retrofit.models;

/**
 * Reply of order/orderInvoice through Retrofit. None of its keys is read.
 */
public class InvoiceRequest {
}
