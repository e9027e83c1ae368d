/*
 * Looks up municipalities by IBGE code with a Querydsl query through the DAO. The select DTO is
 * built from that same lookup, so both methods resolve a code to the same row.
 */
package br.gov.bradebex.esus;

import static br.ufsc.bridge.pec.model.endereco.q4.QLocalidade.localidade;

import br.gov.bradebex.esus.endereco.localidade.LocalidadeSelectDto;
import br.gov.bradebex.esus.model.helper.EnderecoConverterHelper;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.endereco.Localidade;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LocalidadeServiceImpl implements LocalidadeService {

	private final DAO dao;

	public LocalidadeServiceImpl(DAO dao) {
		this.dao = dao;
	}

	@Override
	public Localidade localidadeByIbge(String ibge) {
		// fetchFirst limits the result to one row, so a code stored twice still returns a single
		// municipality.
		return dao.queryFactory().selectFrom(localidade).where(localidade.ibge.eq(ibge)).fetchFirst();
	}

	@Override
	public LocalidadeSelectDto getLocalidadeSelectDtoByIbge(String ibge) {
		// Reuses localidadeByIbge and passes its result, null included, to
		// EnderecoConverterHelper.localidadeJpaToDto.
		return EnderecoConverterHelper.localidadeJpaToDto(localidadeByIbge(ibge));
	}
}
