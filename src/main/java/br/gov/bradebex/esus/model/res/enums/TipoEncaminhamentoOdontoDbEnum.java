package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Conduta / encaminhamento of a dental attendance. Mirrored by the lookup TipoEncamOdonto (same id).
 */
public enum TipoEncaminhamentoOdontoDbEnum implements EnumId {

	RETORNO_CONSULTA_AGENDADA(1L),
	AGENDAMENTO_OUTROS_PROFISSIONAIS_AB(2L),
	AGENDAMENTO_NASF(3L),
	AGENDAMENTO_GRUPOS(4L),
	ALTA_EPISODIO(5L),
	TRATAMENTO_CONCLUIDO(6L),
	ENCAMINHAMENTO_NECESSIDADES_ESPECIAIS(7L),
	ENCAMINHAMENTO_CIRURGIA_BMF(8L),	// cirurgia bucomaxilofacial
	ENCAMINHAMENTO_ENDODONTIA(9L),
	ENCAMINHAMENTO_ESTOMATOLOGIA(10L),
	ENCAMINHAMENTO_IMPLANTODONTIA(11L),
	ENCAMINHAMENTO_ODONTOPEDIATRIA(12L),
	ENCAMINHAMENTO_ORTODONTIA_ORTOPEDIA(13L),
	ENCAMINHAMENTO_PERIODONTIA(14L),
	ENCAMINHAMENTO_PROTESE_DENTARIA(15L),
	ENCAMINHAMENTO_RADIOLOGIA(16L),
	ENCAMINHAMENTO_OUTROS(17L);

	private final Long id;

	TipoEncaminhamentoOdontoDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static TipoEncaminhamentoOdontoDbEnum getEnumById(Long id) {
		if (id != null) {
			for (TipoEncaminhamentoOdontoDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
