package br.gov.bradebex.esus.model.cds.atividadecoletiva;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Tipo de atividade coletiva; each constant mirrors the CdsAtividadeColetivaTipo row of the same id.
 */
public enum TipoAtividadeColetivaDbEnum implements EnumId {

	REUNIAO_DE_EQUIPE(1L),
	REUNIAO_COM_OUTRAS_EQUIPES_DE_SAUDE(2L),
	REUNIAO_INTERSETORIAL_CONSELHO_LOCAL_DE_SAUDE_CONTROLE_SOCIAL(3L),
	EDUCACAO_EM_SAUDE(4L),
	ATENDIMENTO_EM_GRUPO(5L),
	AVALIACAO_PROCEDIMENTO_COLETIVO(6L),
	MOBILIZACAO_SOCIAL(7L);

	private final Long id;

	TipoAtividadeColetivaDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}
}
