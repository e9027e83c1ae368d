// Stands in for outside code: the page result type of the com.obdelix.seriet10 framework.
package com.obdelix.seriet10.common.types;

import java.util.List;

/**
 * One page of a listing: the rows of the page and the total number of rows over all pages.
 */
public class PageDTO<T> {

	public List<T> items;

	public long total;

	public PageDTO(List<T> items, long total) {
		this.items = items;
		this.total = total;
	}
}
