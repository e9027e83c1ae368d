/*
 * Finds a UF by its DNE number with a Querydsl query through the DAO, in a transaction per call.
 */
package br.gov.bradebex.esus;

import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.endereco.UF;
import br.ufsc.bridge.pec.model.endereco.q4.QUF;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UFServiceImpl implements UFService {

	private final DAO dao;

	public UFServiceImpl(DAO dao) {
		this.dao = dao;
	}

	@Override
	public UF ufByDne(String numeroDne) {
		// The static query root of UF, held in a local variable; fetchFirst below returns at most
		// one row.
		QUF uf = QUF.uF;
		return dao.queryFactory().selectFrom(uf).where(uf.numeroDne.eq(numeroDne)).fetchFirst();
	}
}
