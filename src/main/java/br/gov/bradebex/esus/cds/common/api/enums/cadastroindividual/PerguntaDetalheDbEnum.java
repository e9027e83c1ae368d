package br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual;

/**
 * Opções de resposta das perguntas de escolha dos cadastros individual e domiciliar. Cada constante
 * tem o id da sua linha em PerguntaDetalhe (é esse id que vai nos transportes) e o id da CdsPergunta
 * a que pertence.
 */
public enum PerguntaDetalheDbEnum {

	// pergunta 1: Relação de parentesco com o responsável familiar
	CONJUGE_COMPANHEIRO(1L, 1L),
	FILHO(2L, 1L),
	ENTEADO(3L, 1L),
	NETO_BISNETO(4L, 1L),
	PAI_MAE(5L, 1L),
	SOGRO(6L, 1L),
	IRMAO_IRMA(7L, 1L),
	GENRO_NORA(8L, 1L),
	OUTRO_PARENTE(9L, 1L),
	NAO_PARENTE(10L, 1L),

	// pergunta 52: Qual é a situação no mercado de trabalho?
	EMPREGADOR(11L, 52L),
	ASSALARIADO_COM_CARTEIRA(12L, 52L),
	ASSALARIADO_SEM_CARTEIRA(13L, 52L),
	AUTONOMO_COM_PREVIDENCIA(14L, 52L),
	AUTONOMO_SEM_PREVIDENCIA(15L, 52L),
	APOSENTADO_PENSIONISTA(16L, 52L),
	DESEMPREGADO(17L, 52L),
	NAO_TRABALHA(18L, 52L),
	SERVIDOR_PUBLICO_MILITAR(19L, 52L),
	OUTRA_SITUACAO_TRABALHO(20L, 52L),

	// pergunta 53: Qual é o curso mais elevado que frequenta ou frequentou?
	CRECHE(21L, 53L),
	PRE_ESCOLA(22L, 53L),
	CLASSE_ALFABETIZACAO(23L, 53L),
	FUNDAMENTAL_1_A_4(24L, 53L),
	FUNDAMENTAL_5_A_8(25L, 53L),
	FUNDAMENTAL_COMPLETO(26L, 53L),
	FUNDAMENTAL_ESPECIAL(27L, 53L),
	EJA_FUNDAMENTAL_1_A_4(28L, 53L),
	EJA_FUNDAMENTAL_5_A_8(29L, 53L),
	ENSINO_MEDIO(30L, 53L),
	ENSINO_MEDIO_ESPECIAL(31L, 53L),
	EJA_ENSINO_MEDIO(32L, 53L),
	SUPERIOR(33L, 53L),
	ALFABETIZACAO_ADULTOS(34L, 53L),
	NENHUM_CURSO(35L, 53L),

	// pergunta 55: Crianças de 0 a 9 anos, com quem fica?
	FICA_COM_ADULTO_RESPONSAVEL(36L, 55L),
	FICA_COM_OUTRAS_CRIANCAS(37L, 55L),
	FICA_COM_ADOLESCENTE(38L, 55L),
	FICA_SOZINHA(39L, 55L),
	FICA_NA_CRECHE(40L, 55L),
	FICA_COM_OUTRO(41L, 55L),

	// pergunta 8: Qual é a sua orientação sexual?
	HETEROSSEXUAL_V20(42L, 8L),
	GAY_V20(43L, 8L),
	LESBICA_V20(44L, 8L),
	BISSEXUAL_V20(45L, 8L),
	TRAVESTI_V20(46L, 8L),
	TRANSEXUAL_V20(47L, 8L),
	OUTRA_ORIENTACAO_SEXUAL_V20(48L, 8L),

	// pergunta 77: Qual é a sua orientação sexual?
	HETEROSSEXUAL(49L, 77L),
	GAY(50L, 77L),
	LESBICA(51L, 77L),
	BISSEXUAL(52L, 77L),
	OUTRA_ORIENTACAO_SEXUAL(53L, 77L),

	// pergunta 74: Qual é a sua identidade de gênero?
	HOMEM_TRANSEXUAL(54L, 74L),
	MULHER_TRANSEXUAL(55L, 74L),
	TRAVESTI(56L, 74L),
	OUTRA_IDENTIDADE_GENERO(57L, 74L),

	// pergunta 10: Se sim, qual(is) deficiência(s)?
	DEFICIENCIA_AUDITIVA(58L, 10L),
	DEFICIENCIA_VISUAL(59L, 10L),
	DEFICIENCIA_INTELECTUAL_COGNITIVA(60L, 10L),
	DEFICIENCIA_FISICA(61L, 10L),
	OUTRA_DEFICIENCIA(62L, 10L),

	// pergunta 56: Motivo da saída do cidadão do cadastro
	OBITO(63L, 56L),
	MUDANCA_TERRITORIO(64L, 56L),

	// pergunta 21: Sobre seu peso, você se considera?
	ABAIXO_DO_PESO(65L, 21L),
	PESO_ADEQUADO(66L, 21L),
	ACIMA_DO_PESO(67L, 21L),

	// pergunta 30: Se sim, qual doença cardíaca?
	INSUFICIENCIA_CARDIACA(68L, 30L),
	OUTRA_DOENCA_CARDIACA(69L, 30L),
	NAO_SABE_DOENCA_CARDIACA(70L, 30L),

	// pergunta 32: Se sim, qual problema renal?
	INSUFICIENCIA_RENAL(71L, 32L),
	OUTRA_DOENCA_RINS(72L, 32L),
	NAO_SABE_DOENCA_RINS(73L, 32L),

	// pergunta 34: Se sim, qual doença respiratória?
	ASMA(74L, 34L),
	DPOC_ENFISEMA(75L, 34L),
	OUTRA_DOENCA_RESPIRATORIA(76L, 34L),
	NAO_SABE_DOENCA_RESPIRATORIA(77L, 34L),

	// pergunta 12: Tempo em situação de rua
	MENOS_DE_6_MESES(78L, 12L),
	DE_6_A_12_MESES(79L, 12L),
	DE_1_A_5_ANOS(80L, 12L),
	MAIS_DE_5_ANOS(81L, 12L),

	// pergunta 48: Quantas vezes se alimenta ao dia?
	UMA_VEZ_AO_DIA(82L, 48L),
	DUAS_OU_TRES_VEZES_AO_DIA(83L, 48L),
	MAIS_DE_TRES_VEZES_AO_DIA(84L, 48L),

	// pergunta 49: Qual a origem da alimentação?
	RESTAURANTE_POPULAR(85L, 49L),
	DOACAO_GRUPO_RELIGIOSO(86L, 49L),
	DOACAO_RESTAURANTE(87L, 49L),
	DOACAO_POPULAR(88L, 49L),
	OUTRA_ORIGEM_ALIMENTO(89L, 49L),

	// pergunta 51: Se sim, qual acesso à higiene pessoal?
	BANHO(90L, 51L),
	ACESSO_SANITARIO(91L, 51L),
	HIGIENE_BUCAL(92L, 51L),
	OUTRA_HIGIENE_PESSOAL(93L, 51L),

	// pergunta 57: Situação de moradia/posse da terra
	PROPRIO(94L, 57L),
	FINANCIADO(95L, 57L),
	ALUGADO(96L, 57L),
	ARRENDADO(97L, 57L),
	CEDIDO(98L, 57L),
	OCUPACAO(99L, 57L),
	SITUACAO_DE_RUA(100L, 57L),
	OUTRA_SITUACAO_MORADIA(101L, 57L),

	// pergunta 58: Localização
	URBANA(102L, 58L),
	RURAL(103L, 58L),

	// pergunta 59: Tipo de domicílio
	CASA(104L, 59L),
	APARTAMENTO(105L, 59L),
	COMODO(106L, 59L),
	OUTRO_TIPO_DOMICILIO(107L, 59L),

	// pergunta 62: Tipo de acesso ao domicílio
	PAVIMENTO(108L, 62L),
	CHAO_BATIDO(109L, 62L),
	FLUVIAL(110L, 62L),
	OUTRO_TIPO_ACESSO(111L, 62L),

	// pergunta 64: Material predominante na construção das paredes externas do domicílio
	ALVENARIA_COM_REVESTIMENTO(112L, 64L),
	ALVENARIA_SEM_REVESTIMENTO(113L, 64L),
	TAIPA_COM_REVESTIMENTO(114L, 64L),
	TAIPA_SEM_REVESTIMENTO(115L, 64L),
	MADEIRA_APARELHADA(116L, 64L),
	MATERIAL_APROVEITADO(117L, 64L),
	PALHA(118L, 64L),
	OUTRO_MATERIAL(119L, 64L),

	// pergunta 65: Área de produção rural: condição de posse e uso da terra
	PROPRIETARIO(120L, 65L),
	PARCEIRO_MEEIRO(121L, 65L),
	ASSENTADO(122L, 65L),
	POSSEIRO(123L, 65L),
	ARRENDATARIO(124L, 65L),
	COMODATARIO(125L, 65L),
	BENEFICIARIO_BANCO_TERRA(126L, 65L),
	NAO_SE_APLICA(127L, 65L),

	// pergunta 66: Abastecimento de água
	REDE_ENCANADA(128L, 66L),
	POCO_NASCENTE(129L, 66L),
	CISTERNA(130L, 66L),
	CARRO_PIPA(131L, 66L),
	OUTRO_ABASTECIMENTO(132L, 66L),

	// pergunta 67: Água para consumo no domicílio
	FILTRADA(133L, 67L),
	FERVIDA(134L, 67L),
	CLORADA(135L, 67L),
	MINERAL(136L, 67L),
	SEM_TRATAMENTO(137L, 67L),

	// pergunta 68: Forma de escoamento do banheiro ou sanitário
	REDE_COLETORA_ESGOTO(138L, 68L),
	FOSSA_SEPTICA(139L, 68L),
	FOSSA_RUDIMENTAR(140L, 68L),
	DIRETO_RIO_LAGO_MAR(141L, 68L),
	ESCOAMENTO_CEU_ABERTO(142L, 68L),
	OUTRA_FORMA_ESCOAMENTO(143L, 68L),

	// pergunta 69: Destino do lixo
	COLETADO(144L, 69L),
	QUEIMADO_ENTERRADO(145L, 69L),
	LIXO_CEU_ABERTO(146L, 69L),
	OUTRO_DESTINO_LIXO(147L, 69L),

	// pergunta 71: Quais animais no domicílio?
	GATO(148L, 71L),
	CACHORRO(149L, 71L),
	PASSARO(150L, 71L),
	CRIACAO(151L, 71L),
	OUTRO_ANIMAL(152L, 71L),

	// pergunta 80: Origem da energia elétrica
	CONCESSIONARIA(153L, 80L),
	GERADOR_PROPRIO(154L, 80L),
	OUTRA_ORIGEM_ENERGIA(155L, 80L);

	private final Long id;

	private final Long idPergunta;

	PerguntaDetalheDbEnum(Long id, Long idPergunta) {
		this.id = id;
		this.idPergunta = idPergunta;
	}

	public Long getId() {
		return id;
	}

	/** Id da CdsPergunta a que a opção pertence. */
	public Long getIdPergunta() {
		return idPergunta;
	}
}
