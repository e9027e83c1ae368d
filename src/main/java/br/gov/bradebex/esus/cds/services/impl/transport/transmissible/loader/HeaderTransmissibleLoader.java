/*
 * Builds the header transports of every layout from a stored professional. Each loadX method looks
 * up the professional through profissional(), which fails when it is absent, and then fill copies
 * four fields onto a new header of the requested type. Since fill accepts only subtypes of
 * LotacaoHeaderTransport, every header type used here extends it. Every call does its own lookup,
 * so two headers for the same id read the professional twice.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader;

import br.gov.bradebex.esus.cds.transport.dto.common.LotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.transport.dto.common.UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000HeaderCdsCadastroTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.common.V301UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.common.V320LotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v320.transport.dto.common.V320UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321LotacaoHeaderTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.ufsc.bridge.pec.data.DAO;

import org.springframework.stereotype.Component;

/**
 * Builds the header transports of every layout from a stored CdsProfissional: its CNS, CBO 2002, CNES
 * and INE. The date of the attendance and the IBGE code of the municipality belong to the ficha, so
 * the loaders set them on what is returned here.
 */
@Component
public class HeaderTransmissibleLoader {

	private final DAO dao;

	public HeaderTransmissibleLoader(final DAO dao) {
		this.dao = dao;
	}

	/**
	 * The layout methods differ only in the header class they create. A header for a new layout
	 * needs only a new method of the same form.
	 */
	public LotacaoHeaderTransport loadLotacaoHeader(Long idProfissional) {
		return fill(new LotacaoHeaderTransport(), profissional(idProfissional));
	}

	public UnicaLotacaoHeaderTransport loadUnicaLotacaoHeader(Long idProfissional) {
		return fill(new UnicaLotacaoHeaderTransport(), profissional(idProfissional));
	}

	public V2000UnicaLotacaoHeaderTransport loadV2000UnicaLotacaoHeader(Long idProfissional) {
		return fill(new V2000UnicaLotacaoHeaderTransport(), profissional(idProfissional));
	}

	/**
	 * The header of the professionals sharing the attendance (one or two), one lotação each, in the
	 * order given. The loaders attach the main lotação themselves.
	 */
	public V2000VariasLotacoesHeaderTransport loadV2000VariasLotacoesHeader(Long... idsProfissionais) {
		// One lookup and one appended header per id, in the order given. For example, ids (7, 12)
		// give [header of 7, header of 12], and no ids append nothing. An unknown id throws
		// midway, and the partly filled header is never returned.
		V2000VariasLotacoesHeaderTransport header = new V2000VariasLotacoesHeaderTransport();
		for (Long idProfissional : idsProfissionais) {
			header.getLotacoesAtendimentoCompartilhado().add(loadV2000UnicaLotacaoHeader(idProfissional));
		}
		return header;
	}

	/**
	 * The cadastro header goes through the same fill, so it too carries only the lotação fields.
	 */
	public V2000HeaderCdsCadastroTransport loadV2000HeaderCdsCadastro(Long idProfissional) {
		return fill(new V2000HeaderCdsCadastroTransport(), profissional(idProfissional));
	}

	public V301UnicaLotacaoHeaderTransport loadV301UnicaLotacaoHeader(Long idProfissional) {
		return fill(new V301UnicaLotacaoHeaderTransport(), profissional(idProfissional));
	}

	public V320LotacaoHeaderTransport loadV320LotacaoHeader(Long idProfissional) {
		return fill(new V320LotacaoHeaderTransport(), profissional(idProfissional));
	}

	public V320UnicaLotacaoHeaderTransport loadV320UnicaLotacaoHeader(Long idProfissional) {
		return fill(new V320UnicaLotacaoHeaderTransport(), profissional(idProfissional));
	}

	public V321LotacaoHeaderTransport loadV321LotacaoHeader(Long idProfissional) {
		return fill(new V321LotacaoHeaderTransport(), profissional(idProfissional));
	}

	public V321UnicaLotacaoHeaderTransport loadV321UnicaLotacaoHeader(Long idProfissional) {
		return fill(new V321UnicaLotacaoHeaderTransport(), profissional(idProfissional));
	}

	/**
	 * Unlike the form loading in CdsProfissionalServiceImpl, a null id or a missing row throws an
	 * IllegalArgumentException naming the id (for example "Profissional não encontrado: 42"). A
	 * header is never built from a missing professional.
	 */
	private CdsProfissional profissional(Long idProfissional) {
		CdsProfissional profissional = idProfissional != null ? dao.find(CdsProfissional.class, idProfissional) : null;
		if (profissional == null) {
			throw new IllegalArgumentException("Profissional não encontrado: " + idProfissional);
		}
		return profissional;
	}

	/**
	 * The type parameter returns the exact subtype passed in, so callers get it without a cast.
	 * Only these four fields are set, and any others stay as the new object left them.
	 */
	private static <T extends LotacaoHeaderTransport> T fill(T header, CdsProfissional profissional) {
		header.setProfissionalCns(profissional.getCns());
		header.setCboCodigo2002(profissional.getCbo2002());
		header.setCnes(profissional.getCnes());
		header.setIne(profissional.getIne());
		return header;
	}
}
