package br.ufsc.bridge.pec.model.querydsl;

import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.jpa.JPQLQuery;

/**
 * Helpers on QueryDSL JPA queries.
 */
public final class QueryDslUtils {

	private QueryDslUtils() {
	}

	public static QueryWrapper wrap(JPQLQuery<?> query) {
		return new QueryWrapper(query);
	}

	/**
	 * A query with the questions asked about its result as a whole.
	 */
	public static final class QueryWrapper {

		private final JPQLQuery<?> query;

		private QueryWrapper(JPQLQuery<?> query) {
			this.query = query;
		}

		/**
		 * @return true when the query matches at least one row (reads at most one).
		 */
		public boolean exists() {
			return query.select(Expressions.ONE).fetchFirst() != null;
		}
	}
}
