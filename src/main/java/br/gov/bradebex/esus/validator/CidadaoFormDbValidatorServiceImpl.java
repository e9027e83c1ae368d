/*
 * Answers the duplicate CNS and CPF checks with one existence query on citizens, leaving out the
 * citizen being edited when its id is given.
 */
package br.gov.bradebex.esus.validator;

import static br.ufsc.bridge.pec.model.cidadao.q4.QCidadao.cidadao;

import br.ufsc.bridge.pec.data.DAO;

import com.querydsl.core.types.Predicate;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class CidadaoFormDbValidatorServiceImpl implements CidadaoFormDbValidatorService {

	private final DAO dao;

	public CidadaoFormDbValidatorServiceImpl(DAO dao) {
		this.dao = dao;
	}

	@Override
	public boolean isCnsJaCadastrado(Long cidadaoId, String cns) {
		return existeOutro(cidadaoId, cidadao.cns.eq(cns));
	}

	@Override
	public boolean isCpfJaCadastrado(Long cidadaoId, String cpf) {
		return existeOutro(cidadaoId, cidadao.cpf.eq(cpf));
	}

	private boolean existeOutro(Long cidadaoId, Predicate valor) {
		// QueryDSL's where skips a null predicate, so a new citizen (null id) is compared with
		// every row; fetchFirst stops at the first match.
		return this.dao.queryFactory().selectOne().from(cidadao)
				.where(valor, cidadaoId != null ? cidadao.id.ne(cidadaoId) : null)
				.fetchFirst() != null;
	}
}
