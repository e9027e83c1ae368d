package br.gov.bradebex.esus.model.cds.atividadecoletiva;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Tema para reunião de uma atividade coletiva; each constant mirrors the CdsAtividadeColetivaTema row
 * of the same id.
 */
public enum TemaParaReuniaoDbEnum implements EnumId {

	QUESTOES_ADMINISTRATIVAS_FUNCIONAMENTO(1L),
	PROCESSOS_DE_TRABALHO(2L),
	DIAGNOSTICO_DO_TERRITORIO_MONITORAMENTO_DO_TERRITORIO(3L),
	PLANEJAMENTO_MONITORAMENTO_DAS_ACOES_DA_EQUIPE(4L),
	DISCUSSAO_DE_CASO_PROJETO_TERAPEUTICO_SINGULAR(5L),
	EDUCACAO_PERMANENTE(6L),
	OUTROS(7L);

	private final Long id;

	TemaParaReuniaoDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}
}
