package br.gov.bradebex.esus.cds.services.impl.utils;

import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Grupos de opções de resposta: um grupo é o conjunto das opções de uma pergunta de escolha. Os
 * loaders de transporte decidem pelo grupo em que campo as opções escolhidas vão.
 */
public enum GroupPerguntaDetalheDbEnum {

	RELACAO_PARENTESCO(1L),
	SITUACAO_MERCADO_TRABALHO(52L),
	CURSO_ELEVADO(53L),
	CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA(55L),
	ORIENTACAO_SEXUALV20(8L),
	ORIENTACAO_SEXUAL(77L),
	IDENTIDADE_GENERO(74L),
	DEFICIENCIA(10L),
	SAIDA_CIDADAO(56L),
	SITUACAO_PESO(21L),
	DOENCA_CARDIACA(30L),
	DOENCA_RINS(32L),
	DOENCA_RESPIRATORIA(34L),
	TEMPO_SITUACAO_RUA(12L),
	QUANTIDADE_ALIMENTACOES_AO_DIA_SITUACAO_RUA(48L),
	ORIGEM_ALIMENTO_SITUACAO_RUA(49L),
	HIGIENE_PESSOAL_SITUACAO_RUA(51L),
	SITUACAO_MORADIA_POSSE_TERRA(57L),
	LOCALIZACAO(58L),
	TIPO_DOMICILIO(59L),
	TIPO_ACESSO_DOMICILIO(62L),
	MATERIAL_PREDOMINANTE_CONSTRUCAO_PAREDES_EXTERNAS_DOMICILIO(64L),
	AREA_PRODUCAO_RURAL_CONDICAO_POSSE_USO_TERRA(65L),
	ABASTECIMENTO_AGUA(66L),
	TRATAMENTO_AGUA_DOMICILIO(67L),
	FORMA_ESCOAMENTO_BANHEIRO_SANITARIO(68L),
	DESTINO_LIXO(69L),
	ANIMAIS_DOMICILIO(71L);

	private static final Map<Long, GroupPerguntaDetalheDbEnum> BY_PERGUNTA = new HashMap<>();

	static {
		for (GroupPerguntaDetalheDbEnum group : values()) {
			BY_PERGUNTA.put(group.idPergunta, group);
		}
	}

	/** Id da CdsPergunta cujas opções formam o grupo. */
	private final Long idPergunta;

	GroupPerguntaDetalheDbEnum(Long idPergunta) {
		this.idPergunta = idPergunta;
	}

	/**
	 * O grupo da opção de resposta, ou null quando a opção é null ou a sua pergunta não forma
	 * grupo.
	 */
	public static GroupPerguntaDetalheDbEnum valueOf(PerguntaDetalheDbEnum perguntaDetalheDbEnum) {
		if (perguntaDetalheDbEnum == null) {
			return null;
		}
		return BY_PERGUNTA.get(perguntaDetalheDbEnum.getIdPergunta());
	}
}
