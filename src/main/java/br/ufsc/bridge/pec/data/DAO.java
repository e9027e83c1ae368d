package br.ufsc.bridge.pec.data;

import com.querydsl.jpa.impl.JPAQueryFactory;

/**
 * Data access on the program's persistence context: entities by id, persist and remove, and
 * QueryDSL queries.
 */
public interface DAO {

	/**
	 * @return the entity with that id, or null when there is none.
	 */
	<T> T find(Class<T> entityClass, Object id);

	/**
	 * @return a lazy reference to the entity with that id, not read from the database until used.
	 */
	<T> T getReference(Class<T> entityClass, Object id);

	void persist(Object entity);

	void remove(Object entity);

	JPAQueryFactory queryFactory();
}
