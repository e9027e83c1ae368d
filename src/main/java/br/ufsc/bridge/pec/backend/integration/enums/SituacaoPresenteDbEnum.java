package br.ufsc.bridge.pec.backend.integration.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Situações presentes of a citizen in atenção domiciliar. Mirrored by the lookup CdsSituacaoPresente
 * (same id).
 */
public enum SituacaoPresenteDbEnum implements EnumId {

	ACAMADO(1L),
	DOMICILIADO(2L),
	ULCERAS_FERIDAS(3L),	// úlceras / feridas (grau III ou IV)
	ACOMPANHAMENTO_NUTRICIONAL(4L),
	USO_SONDA_NASOGASTRICA(5L),
	USO_SONDA_NASOENTERAL(6L),
	USO_GASTROSTOMIA(7L),
	USO_COLOSTOMIA(8L),
	USO_CISTOSTOMIA(9L),
	USO_SONDA_VESICAL_DEMORA(10L),
	ACOMPANHAMENTO_PRE_OPERATORIO(11L),
	ACOMPANHAMENTO_POS_OPERATORIO(12L),
	ADAPTACAO_ORTESE_PROTESE(13L),
	REABILITACAO_DOMICILIAR(14L),
	CUIDADOS_PALIATIVOS_ONCOLOGICO(15L),
	CUIDADOS_PALIATIVOS_NAO_ONCOLOGICO(16L),
	OXIGENOTERAPIA_DOMICILIAR(17L),
	USO_TRAQUEOSTOMIA(18L),
	USO_ASPIRADOR_VIAS_AEREAS(19L),
	SUPORTE_VENTILATORIO_CPAP(20L),
	SUPORTE_VENTILATORIO_BIPAP(21L),
	DIALISE_PERITONEAL(22L),
	PARACENTESE(23L),
	MEDICACAO_PARENTERAL(24L);

	private final Long id;

	SituacaoPresenteDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static SituacaoPresenteDbEnum getEnumById(Long id) {
		if (id != null) {
			for (SituacaoPresenteDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
