/*
 * Passes each DAO operation straight to the injected EntityManager.
 */
package br.ufsc.bridge.pec.data;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

import com.querydsl.jpa.impl.JPAQueryFactory;

/**
 * The DAO on the shared, transaction-bound EntityManager.
 */
@Repository
public class DAOImpl implements DAO {

	/**
	 * The container injects a shared proxy that reaches the current transaction's EntityManager,
	 * so this single bean can serve concurrent callers.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	@Override
	public <T> T find(Class<T> entityClass, Object id) {
		return entityManager.find(entityClass, id);
	}

	@Override
	public <T> T getReference(Class<T> entityClass, Object id) {
		return entityManager.getReference(entityClass, id);
	}

	@Override
	public void persist(Object entity) {
		entityManager.persist(entity);
	}

	@Override
	public void remove(Object entity) {
		entityManager.remove(entity);
	}

	@Override
	public JPAQueryFactory queryFactory() {
		// Each call builds a new factory on that proxy, so its queries run in the caller's
		// persistence context.
		return new JPAQueryFactory(entityManager);
	}
}
