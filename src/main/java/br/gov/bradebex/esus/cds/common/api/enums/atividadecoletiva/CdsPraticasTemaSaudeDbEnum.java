package br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Práticas em saúde and temas para saúde of an atividade coletiva, kept in one list with the code
 * sent in the transport. {@link #isPratica()} tells the two kinds apart.
 */
public enum CdsPraticasTemaSaudeDbEnum implements EnumId {

	ALIMENTACAO_SAUDAVEL(1L, false),
	APLICACAO_TOPICA_FLUOR(2L, true),
	ESCOVACAO_DENTAL_SUPERVISIONADA(3L, true),
	AUTOCUIDADO_DOENCAS_CRONICAS(4L, false),
	CIDADANIA_DIREITOS_HUMANOS(5L, false),
	SAUDE_DO_TRABALHADOR(6L, false),
	DEPENDENCIA_QUIMICA(7L, false),	// tabaco, álcool e outras drogas
	ENVELHECIMENTO(8L, false),	// climatério, andropausa etc.
	PRATICAS_CORPORAIS_ATIVIDADE_FISICA(9L, true),
	PLANTAS_MEDICINAIS_FITOTERAPIA(10L, false),
	PREVENCAO_VIOLENCIA_CULTURA_PAZ(11L, false),
	SAUDE_AMBIENTAL(12L, false),
	SAUDE_BUCAL(13L, false),
	SAUDE_MENTAL(14L, false),
	SAUDE_SEXUAL_REPRODUTIVA(15L, false),
	SEMANA_SAUDE_NA_ESCOLA(16L, false),
	AGRAVOS_NEGLIGENCIADOS(17L, false),
	OUTROS_TEMAS(18L, false),
	ACOES_COMBATE_AEDES_AEGYPTI(19L, false),
	ANTROPOMETRIA(20L, true),
	DESENVOLVIMENTO_LINGUAGEM(21L, true),
	SAUDE_OCULAR(22L, true),
	SAUDE_AUDITIVA(23L, true),
	VERIFICACAO_SITUACAO_VACINAL(24L, true),
	PNCT_SESSAO_1(25L, true),	// programa nacional de controle do tabagismo
	PNCT_SESSAO_2(26L, true),
	PNCT_SESSAO_3(27L, true),
	PNCT_SESSAO_4(28L, true),
	OUTRO_PROCEDIMENTO_COLETIVO(29L, true);

	private final Long id;

	private final boolean pratica;

	CdsPraticasTemaSaudeDbEnum(Long id, boolean pratica) {
		this.id = id;
		this.pratica = pratica;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * True for a prática em saúde, false for a tema para saúde.
	 */
	public boolean isPratica() {
		return this.pratica;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static CdsPraticasTemaSaudeDbEnum getById(Long id) {
		if (id != null) {
			for (CdsPraticasTemaSaudeDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
