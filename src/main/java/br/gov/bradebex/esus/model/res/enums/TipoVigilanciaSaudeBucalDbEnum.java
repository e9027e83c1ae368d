package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Vigilância em saúde bucal of a dental attendance. Mirrored by the lookup TipoVigSaudeBucal
 * (same id).
 */
public enum TipoVigilanciaSaudeBucalDbEnum implements EnumId {

	ABSCESSO_DENTOALVEOLAR(1L),
	ALTERACAO_TECIDOS_MOLES(2L),
	DOR_DE_DENTE(3L),
	FENDAS_FISSURAS_LABIOPALATAIS(4L),
	FLUOROSE_DENTARIA_MODERADA_SEVERA(5L),
	TRAUMATISMO_DENTOALVEOLAR(6L),
	NAO_IDENTIFICADO(99L);

	private final Long id;

	TipoVigilanciaSaudeBucalDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static TipoVigilanciaSaudeBucalDbEnum getEnumById(Long id) {
		if (id != null) {
			for (TipoVigilanciaSaudeBucalDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
