package br.gov.braretro.query;

import java.util.ArrayList;
import java.util.List;

import com.obdelix.seriet10.common.types.PageDTO;
import com.querydsl.jpa.impl.JPAQuery;

/**
 * Runs a built QueryDSL query as a page of a listing.
 */
public final class EsusQueryWrapper<T> {

	private final JPAQuery<T> query;

	private EsusQueryWrapper(JPAQuery<T> query) {
		this.query = query;
	}

	public static <T> EsusQueryWrapper<T> wrap(JPAQuery<T> query) {
		return new EsusQueryWrapper<>(query);
	}

	/**
	 * The page the selector asks for: the total number of rows the query finds, and the rows of
	 * that page, in the query's order.
	 */
	public PageDTO<T> fetchPageDTO(PageSeletor seletor) {
		long total = query.fetchCount();
		List<T> items = new ArrayList<>();
		long offset = (long) seletor.getPagina() * seletor.getTamanhoPagina();
		if (offset < total) {
			items = query.clone()
					.offset(offset)
					.limit(seletor.getTamanhoPagina())
					.fetch();
		}
		return new PageDTO<>(items, total);
	}
}
