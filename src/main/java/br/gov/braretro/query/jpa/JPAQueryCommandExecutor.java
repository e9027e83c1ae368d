package br.gov.braretro.query.jpa;

import br.ufsc.bridge.pec.data.DAO;

/**
 * Runs query commands on the DAO's query factory.
 */
public class JPAQueryCommandExecutor {

	private final DAO dao;

	public JPAQueryCommandExecutor(DAO dao) {
		this.dao = dao;
	}

	public <R, P> R executeQueryUniqueResult(JPAQueryCommand<R, P> command, P param) {
		return command.execute(this.dao.queryFactory(), param);
	}
}
