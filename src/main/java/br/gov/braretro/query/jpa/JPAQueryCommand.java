package br.gov.braretro.query.jpa;

import com.querydsl.jpa.impl.JPAQueryFactory;

/**
 * A query that gives one result R for a parameter P.
 */
public interface JPAQueryCommand<R, P> {

	R execute(JPAQueryFactory queryFactory, P param);
}
