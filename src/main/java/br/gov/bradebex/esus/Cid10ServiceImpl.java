/*
 * Looks up one CID-10 row by its exact code, running a Querydsl query built from the DAO's query
 * factory inside the transaction that @Transactional opens for each call.
 */
package br.gov.bradebex.esus;

import static br.ufsc.bridge.pec.model.cid10.q4.QCid10.cid10;

import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.cid10.Cid10;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Cid10ServiceImpl implements Cid10Service {

	private final DAO dao;

	public Cid10ServiceImpl(DAO dao) {
		this.dao = dao;
	}

	@Override
	public Cid10 getCidByCodigo(String codigo) {
		// fetchFirst limits the query to one row, so a code stored more than once still yields a
		// single result.
		return dao.queryFactory().selectFrom(cid10).where(cid10.codigoCid10.eq(codigo)).fetchFirst();
	}
}
