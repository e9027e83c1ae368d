package br.gov.bradebex.esus.model.cds.atividadecoletiva;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Público alvo de uma atividade coletiva; each constant mirrors the CdsAtivColetPublicoAlvo row of the
 * same id.
 */
public enum PublicoAlvoDbEnum implements EnumId {

	COMUNIDADE_EM_GERAL(1L),
	CRIANCA_0_A_3_ANOS(2L),
	CRIANCA_4_A_5_ANOS(3L),
	CRIANCA_6_A_11_ANOS(4L),
	ADOLESCENTE(5L),
	MULHER(6L),
	GESTANTE(7L),
	HOMEM(8L),
	FAMILIARES(9L),
	PESSOA_IDOSA(10L),
	PESSOAS_COM_DOENCAS_CRONICAS(11L),
	USUARIO_DE_TABACO(12L),
	USUARIO_DE_ALCOOL(13L),
	USUARIO_DE_OUTRAS_DROGAS(14L),
	PESSOAS_COM_SOFRIMENTO_OU_TRANSTORNO_MENTAL(15L),
	PROFISSIONAL_DE_EDUCACAO(16L),
	OUTROS(17L);

	private final Long id;

	PublicoAlvoDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}
}
