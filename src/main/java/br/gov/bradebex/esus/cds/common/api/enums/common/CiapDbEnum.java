package br.gov.bradebex.esus.cds.common.api.enums.common;

/**
 * The problems / conditions that the individual attendance form lists, by their CIAP-2 code. A
 * CIAP code outside this list is sent as "outro CIAP".
 */
public enum CiapDbEnum {

	ASMA("R96"),
	DESNUTRICAO("T91"),
	DIABETES("T90"),
	DPOC("R95"),
	HIPERTENSAO_ARTERIAL("K86"),
	OBESIDADE("T82"),
	PRE_NATAL("W78"),
	PUERICULTURA("A98"),
	PUERPERIO("W18"),
	SAUDE_SEXUAL_REPRODUTIVA("W14"),
	TABAGISMO("P17"),
	USUARIO_ALCOOL("P15"),
	USUARIO_OUTRAS_DROGAS("P19"),
	DENGUE("A77"),
	HANSENIASE("A78"),
	TUBERCULOSE("A70"),
	RASTREAMENTO_CANCER_COLO_UTERO("X75"),
	RASTREAMENTO_CANCER_MAMA("X76"),
	RASTREAMENTO_RISCO_CARDIOVASCULAR("K22");

	private final String codigo;

	CiapDbEnum(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return this.codigo;
	}

	/**
	 * The constant with this CIAP code, or null for a null code or one the form does not list.
	 */
	public static CiapDbEnum getCiapByCodigo(String codigo) {
		for (CiapDbEnum value : values()) {
			if (value.codigo.equals(codigo)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * True when the form lists this CIAP code.
	 */
	public static boolean isPresenteCDS(String codigo) {
		return getCiapByCodigo(codigo) != null;
	}
}
