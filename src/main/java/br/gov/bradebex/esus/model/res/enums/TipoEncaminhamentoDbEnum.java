package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Conduta / desfecho of an individual attendance. Mirrored by the lookup CdsConduta (same id).
 */
public enum TipoEncaminhamentoDbEnum implements EnumId {

	RETORNO_CONSULTA_AGENDADA(1L),
	RETORNO_CUIDADO_CONTINUADO(2L),	// retorno para cuidado continuado / programado
	AGENDAMENTO_GRUPOS(3L),
	AGENDAMENTO_NASF(4L),
	ALTA_EPISODIO(5L),
	ENCAMINHAMENTO_INTERNO_DIA(6L),
	ENCAMINHAMENTO_SERVICO_ESPECIALIZADO(7L),
	ENCAMINHAMENTO_CAPS(8L),
	ENCAMINHAMENTO_INTERNACAO_HOSPITALAR(9L),
	ENCAMINHAMENTO_URGENCIA(10L),
	ENCAMINHAMENTO_ATENCAO_DOMICILIAR(11L),
	ENCAMINHAMENTO_INTERSETORIAL(12L);

	private final Long id;

	TipoEncaminhamentoDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static TipoEncaminhamentoDbEnum getEnumById(Long id) {
		if (id != null) {
			for (TipoEncaminhamentoDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
