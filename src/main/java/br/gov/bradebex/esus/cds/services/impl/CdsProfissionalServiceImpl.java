/*
 * Converts between a stored CdsProfissional and the UnicaLotacaoHeaderForm of a ficha. Loading
 * copies CNS, CBO 2002, CNES and INE into a new form. Saving looks for a professional with those
 * same four values and creates one only when none exists, so fichas made by the same lotação share
 * one row. Because of the class-level @Transactional, each public method runs in a transaction.
 */
package br.gov.bradebex.esus.cds.services.impl;

import static br.gov.bradebex.esus.model.cds.q4.QCdsProfissional.cdsProfissional;

import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.UnicaLotacaoHeaderForm;
import br.gov.bradebex.esus.cds.services.api.CdsProfissionalService;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.ufsc.bridge.pec.data.DAO;

import com.performer.util.StringUtils;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.StringPath;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CdsProfissionalServiceImpl implements CdsProfissionalService {

	private final DAO dao;

	public CdsProfissionalServiceImpl(final DAO dao) {
		this.dao = dao;
	}

	@Override
	public UnicaLotacaoHeaderForm loadUnicaLotacaoHeaderForm(Long id) {
		// A null id or an id with no row gives null, not an exception, so callers must handle a
		// form that is missing.
		CdsProfissional profissional = id != null ? dao.find(CdsProfissional.class, id) : null;
		if (profissional == null) {
			return null;
		}
		UnicaLotacaoHeaderForm headerForm = new UnicaLotacaoHeaderForm();
		// Only the CNS is kept for a professional, so the value is built from it and the other
		// argument is left null.
		headerForm.setCpfCns(new CpfCnsValue(profissional.getCns(), null));
		headerForm.setCbo(profissional.getCbo2002());
		headerForm.setCnes(profissional.getCnes());
		headerForm.setIne(profissional.getIne());
		return headerForm;
	}

	@Override
	public Long saveProfissional(UnicaLotacaoHeaderForm headerForm) {
		// Without a non-blank CNS there is nothing to match or create, so the method returns null
		// and writes nothing.
		if (headerForm == null || headerForm.getCpfCns() == null || StringUtils.isBlank(headerForm.getCpfCns().getCns())) {
			return null;
		}
		String cns = headerForm.getCpfCns().getCns();

		// All four values must match, with null matching only null. If several rows match,
		// ascending id with fetchFirst picks the lowest id: with matching rows 5 and 9, the result
		// is 5.
		CdsProfissional profissional = dao.queryFactory()
				.selectFrom(cdsProfissional)
				.where(cdsProfissional.cns.eq(cns),
						equalsOrNull(cdsProfissional.cbo2002, headerForm.getCbo()),
						equalsOrNull(cdsProfissional.cnes, headerForm.getCnes()),
						equalsOrNull(cdsProfissional.ine, headerForm.getIne()))
				.orderBy(cdsProfissional.id.asc())
				.fetchFirst();

		// The id is read from the entity after persist, and this is the value the caller stores as
		// the reference to the professional.
		if (profissional == null) {
			profissional = new CdsProfissional();
			profissional.setCns(cns);
			profissional.setCbo2002(headerForm.getCbo());
			profissional.setCnes(headerForm.getCnes());
			profissional.setIne(headerForm.getIne());
			dao.persist(profissional);
		}
		return profissional.getId();
	}

	/**
	 * A missing value (a professional with no team, say) matches only rows where it is missing too.
	 */
	private static Predicate equalsOrNull(StringPath path, String value) {
		// SQL equality with null never holds, so an absent value must become IS NULL. For example,
		// a null INE gives ine IS NULL, while "0001" gives ine = '0001'.
		return value != null ? path.eq(value) : path.isNull();
	}
}
