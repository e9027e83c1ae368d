package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Destination of an eligible citizen (conclusão da avaliação). Mirrored by the lookup TipoElegivel
 * (same id).
 */
public enum TipoElegivelDbEnum implements EnumId {

	ADMISSAO_PROPRIA_EMAD(1L),	// admitido pela própria EMAD
	ENCAMINHADO_OUTRA_EMAD(2L);	// encaminhado para outra EMAD

	private final Long id;

	TipoElegivelDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static TipoElegivelDbEnum getEnumById(Long id) {
		if (id != null) {
			for (TipoElegivelDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
