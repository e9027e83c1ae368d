/*
 * Finds a street type by its DNE number with a Querydsl query through the DAO, in a transaction
 * per call.
 */
package br.gov.bradebex.esus;

import static br.ufsc.bridge.pec.model.endereco.q4.QTipoLogradouro.tipoLogradouro;

import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TipoLogradouroServiceImpl implements TipoLogradouroService {

	private final DAO dao;

	public TipoLogradouroServiceImpl(DAO dao) {
		this.dao = dao;
	}

	@Override
	public TipoLogradouro tipoLogradouroByDne(String dne) {
		// fetchFirst limits the query to one row, so a repeated DNE number yields a single result.
		return dao.queryFactory().selectFrom(tipoLogradouro).where(tipoLogradouro.dne.eq(dne)).fetchFirst();
	}
}
