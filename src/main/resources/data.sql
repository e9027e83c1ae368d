-- Reference rows of the lookups: one row per enum constant of each lookup that mirrors an enum (id = enum id),
-- and the coded lookups sent in the transports. Idempotent.

-- SexoEntity (Sexo)
INSERT INTO sexo_entity (id) VALUES
	(0),	-- MASCULINO
	(1),	-- FEMININO
	(4)	-- IGNORADO
ON CONFLICT DO NOTHING;

-- RacaCor (RacaCorDbEnum)
INSERT INTO raca_cor (id) VALUES
	(1),	-- BRANCA
	(2),	-- PRETA
	(3),	-- PARDA
	(4),	-- AMARELA
	(5),	-- INDIGENA
	(6)	-- SEM_INFORMACAO
ON CONFLICT DO NOTHING;

-- Nacionalidade (NacionalidadeDbEnum)
INSERT INTO nacionalidade (id) VALUES
	(1),	-- BRASILEIRA
	(2),	-- NATURALIZADO
	(3)	-- ESTRANGEIRO
ON CONFLICT DO NOTHING;

-- CdsTipoCuidador (CuidadorDbEnum)
INSERT INTO cds_tipo_cuidador (id) VALUES
	(1),	-- CONJUGE_COMPANHEIRO
	(2),	-- FILHO
	(3),	-- PAI_MAE
	(4),	-- AVO
	(5),	-- NETO
	(6),	-- IRMAO
	(7),	-- OUTRO
	(8)	-- NAO_POSSUI
ON CONFLICT DO NOTHING;

-- JustificativaNaoPossuiCpf (JustificativaNaoPossuiCpfDbEnum)
INSERT INTO justificativa_nao_possui_cpf (id) VALUES
	(1),	-- RECEM_NASCIDO
	(2),	-- ESTRANGEIRO
	(3),	-- INDIGENA
	(4),	-- SITUACAO_DE_RUA
	(5),	-- PRIVADO_DE_LIBERDADE
	(6)	-- OUTROS
ON CONFLICT DO NOTHING;

-- AtencaoDomiciliarModalidade (AtencaoDomiciliarModalidadeDbEnum)
INSERT INTO atencao_domiciliar_modalidade (id) VALUES
	(1),	-- AD1
	(2),	-- AD2
	(3),	-- AD3
	(4)	-- INELEGIVEL
ON CONFLICT DO NOTHING;

-- AtencaoDomiciliarOrigem (AtencaoDomiciliarOrigemDbEnum)
INSERT INTO atencao_domiciliar_origem (id) VALUES
	(1),	-- ATENCAO_BASICA
	(2),	-- ATENCAO_HOSPITALAR
	(3),	-- URGENCIA_EMERGENCIA
	(4),	-- CACON_UNACON
	(5),	-- INICIATIVA_PACIENTE
	(6),	-- OUTROS
	(7)	-- INTERNACAO_HOSPITALAR
ON CONFLICT DO NOTHING;

-- TipoElegivel (TipoElegivelDbEnum)
INSERT INTO tipo_elegivel (id) VALUES
	(1),	-- ADMISSAO_PROPRIA_EMAD
	(2)	-- ENCAMINHADO_OUTRA_EMAD
ON CONFLICT DO NOTHING;

-- TipoMotivoInegibilidade (TipoInelegivelDbEnum)
INSERT INTO tipo_motivo_inegibilidade (id) VALUES
	(1),	-- INSTABILIDADE_CLINICA
	(2),	-- NECESSIDADE_MONITORIZACAO_CONTINUA
	(3),	-- NECESSIDADE_PROPEDEUTICA_COMPLEMENTAR
	(4),	-- NECESSIDADE_TRATAMENTO_CIRURGICO_URGENCIA
	(5),	-- AUSENCIA_CUIDADOR
	(6),	-- NECESSIDADE_ENFERMAGEM_ININTERRUPTA
	(7)	-- OUTROS
ON CONFLICT DO NOTHING;

-- TipoAtendimento (TipoAtendimentoDbEnum)
INSERT INTO tipo_atendimento (id) VALUES
	(1),	-- CONSULTA_AGENDADA_PROGRAMADA
	(2),	-- CONSULTA_AGENDADA
	(4),	-- ESCUTA_INICIAL_ORIENTACAO
	(5),	-- CONSULTA_NO_DIA
	(6)	-- ATENDIMENTO_URGENCIA
ON CONFLICT DO NOTHING;

-- CdsConduta (TipoEncaminhamentoDbEnum)
INSERT INTO cds_conduta (id) VALUES
	(1),	-- RETORNO_CONSULTA_AGENDADA
	(2),	-- RETORNO_CUIDADO_CONTINUADO
	(3),	-- AGENDAMENTO_GRUPOS
	(4),	-- AGENDAMENTO_NASF
	(5),	-- ALTA_EPISODIO
	(6),	-- ENCAMINHAMENTO_INTERNO_DIA
	(7),	-- ENCAMINHAMENTO_SERVICO_ESPECIALIZADO
	(8),	-- ENCAMINHAMENTO_CAPS
	(9),	-- ENCAMINHAMENTO_INTERNACAO_HOSPITALAR
	(10),	-- ENCAMINHAMENTO_URGENCIA
	(11),	-- ENCAMINHAMENTO_ATENCAO_DOMICILIAR
	(12)	-- ENCAMINHAMENTO_INTERSETORIAL
ON CONFLICT DO NOTHING;

-- TipoConsultaOdonto (TipoConsultaOdontoDbEnum)
INSERT INTO tipo_consulta_odonto (id) VALUES
	(1),	-- PRIMEIRA_CONSULTA_PROGRAMATICA
	(2),	-- CONSULTA_RETORNO
	(4)	-- CONSULTA_MANUTENCAO
ON CONFLICT DO NOTHING;

-- TipoVigSaudeBucal (TipoVigilanciaSaudeBucalDbEnum)
INSERT INTO tipo_vig_saude_bucal (id) VALUES
	(1),	-- ABSCESSO_DENTOALVEOLAR
	(2),	-- ALTERACAO_TECIDOS_MOLES
	(3),	-- DOR_DE_DENTE
	(4),	-- FENDAS_FISSURAS_LABIOPALATAIS
	(5),	-- FLUOROSE_DENTARIA_MODERADA_SEVERA
	(6),	-- TRAUMATISMO_DENTOALVEOLAR
	(99)	-- NAO_IDENTIFICADO
ON CONFLICT DO NOTHING;

-- TipoFornecimentoOdonto (TipoFornecimentoOdontoDbEnum)
INSERT INTO tipo_fornecimento_odonto (id) VALUES
	(1),	-- ESCOVA_DENTAL
	(2),	-- CREME_DENTAL
	(3)	-- FIO_DENTAL
ON CONFLICT DO NOTHING;

-- TipoEncamOdonto (TipoEncaminhamentoOdontoDbEnum)
INSERT INTO tipo_encam_odonto (id) VALUES
	(1),	-- RETORNO_CONSULTA_AGENDADA
	(2),	-- AGENDAMENTO_OUTROS_PROFISSIONAIS_AB
	(3),	-- AGENDAMENTO_NASF
	(4),	-- AGENDAMENTO_GRUPOS
	(5),	-- ALTA_EPISODIO
	(6),	-- TRATAMENTO_CONCLUIDO
	(7),	-- ENCAMINHAMENTO_NECESSIDADES_ESPECIAIS
	(8),	-- ENCAMINHAMENTO_CIRURGIA_BMF
	(9),	-- ENCAMINHAMENTO_ENDODONTIA
	(10),	-- ENCAMINHAMENTO_ESTOMATOLOGIA
	(11),	-- ENCAMINHAMENTO_IMPLANTODONTIA
	(12),	-- ENCAMINHAMENTO_ODONTOPEDIATRIA
	(13),	-- ENCAMINHAMENTO_ORTODONTIA_ORTOPEDIA
	(14),	-- ENCAMINHAMENTO_PERIODONTIA
	(15),	-- ENCAMINHAMENTO_PROTESE_DENTARIA
	(16),	-- ENCAMINHAMENTO_RADIOLOGIA
	(17)	-- ENCAMINHAMENTO_OUTROS
ON CONFLICT DO NOTHING;

-- CdsTurno (CdsTurnoDbEnum)
INSERT INTO cds_turno (id) VALUES
	(1),	-- MANHA
	(2),	-- TARDE
	(3)	-- NOITE
ON CONFLICT DO NOTHING;

-- CdsLocalAtendimento: local de atendimento
INSERT INTO cds_local_atendimento (id) VALUES
	(1),	-- UBS
	(2),	-- Unidade móvel
	(3),	-- Rua
	(4),	-- Domicílio
	(5),	-- Escola / creche
	(6),	-- Outros
	(7),	-- Polo (academia da saúde)
	(8),	-- Instituição / abrigo
	(9),	-- Unidade prisional ou congêneres
	(10),	-- Unidade socioeducativa
	(11),	-- Hospital
	(12),	-- Unidade de pronto atendimento
	(13),	-- CACON / UNACON
	(14),	-- Hospital SOS urgência / emergência
	(15)	-- Hospital SOS demais setores
ON CONFLICT DO NOTHING;

-- RacionalidadeSaude: racionalidade em saúde
INSERT INTO racionalidade_saude (id) VALUES
	(1),	-- Medicina tradicional chinesa
	(2),	-- Antroposofia aplicada à saúde
	(3),	-- Homeopatia
	(4),	-- Fitoterapia
	(5),	-- Ayurveda
	(6)	-- Outra
ON CONFLICT DO NOTHING;
-- Lookups of atendimento domiciliar, visita domiciliar and ficha complementar zika / microcefalia.
-- Each row's id is the id of its enum constant (the entity reads the constant from it).

-- CdsSituacaoPresente: SituacaoPresenteDbEnum ids 1..24
INSERT INTO cds_situacao_presente (id) VALUES (1), (2), (3), (4), (5), (6), (7), (8), (9), (10), (11), (12), (13), (14), (15), (16), (17), (18), (19), (20), (21), (22), (23), (24)
ON CONFLICT DO NOTHING;

-- CdsCondutaDesfechoAtendDomiciliar: CondutaDesfechoAtendDomiciliarDbEnum ids 1..7
INSERT INTO cds_conduta_desfecho_atend_domiciliar (id) VALUES (1), (2), (3), (4), (5), (6), (7)
ON CONFLICT DO NOTHING;

-- CdsVisitaDomicMotivo: MotivoVisitaDbEnum ids 1..33
INSERT INTO cds_visita_domic_motivo (id) VALUES (1), (2), (3), (4), (5), (6), (7), (8), (9), (10), (11), (12), (13), (14), (15), (16), (17), (18), (19), (20), (21), (22), (23), (24), (25), (26), (27), (28), (29), (30), (31), (32), (33)
ON CONFLICT DO NOTHING;

-- CdsVisitaDomicDesfecho: DesfechoVisitaDbEnum ids 1..3
INSERT INTO cds_visita_domic_desfecho (id) VALUES (1), (2), (3)
ON CONFLICT DO NOTHING;

-- CdsResultadoExameZikaMicrocefalia: FichaComplementarZikaMicrocefaliaResultadoExameDbEnum ids 1..5
INSERT INTO cds_resultado_exame_zika_microcefalia (id) VALUES (1), (2), (3), (4), (5)
ON CONFLICT DO NOTHING;
-- Reference rows of the atividade coletiva lookups: each row mirrors the enum constant of the same id.
INSERT INTO cds_atividade_coletiva_tipo (id, tipo_atividade_coletiva) VALUES
	(1, 'REUNIAO_DE_EQUIPE'),
	(2, 'REUNIAO_COM_OUTRAS_EQUIPES_DE_SAUDE'),
	(3, 'REUNIAO_INTERSETORIAL_CONSELHO_LOCAL_DE_SAUDE_CONTROLE_SOCIAL'),
	(4, 'EDUCACAO_EM_SAUDE'),
	(5, 'ATENDIMENTO_EM_GRUPO'),
	(6, 'AVALIACAO_PROCEDIMENTO_COLETIVO'),
	(7, 'MOBILIZACAO_SOCIAL')
ON CONFLICT DO NOTHING;
INSERT INTO cds_ativ_colet_publico_alvo (id, tipo_publico_alvo) VALUES
	(1, 'COMUNIDADE_EM_GERAL'),
	(2, 'CRIANCA_0_A_3_ANOS'),
	(3, 'CRIANCA_4_A_5_ANOS'),
	(4, 'CRIANCA_6_A_11_ANOS'),
	(5, 'ADOLESCENTE'),
	(6, 'MULHER'),
	(7, 'GESTANTE'),
	(8, 'HOMEM'),
	(9, 'FAMILIARES'),
	(10, 'PESSOA_IDOSA'),
	(11, 'PESSOAS_COM_DOENCAS_CRONICAS'),
	(12, 'USUARIO_DE_TABACO'),
	(13, 'USUARIO_DE_ALCOOL'),
	(14, 'USUARIO_DE_OUTRAS_DROGAS'),
	(15, 'PESSOAS_COM_SOFRIMENTO_OU_TRANSTORNO_MENTAL'),
	(16, 'PROFISSIONAL_DE_EDUCACAO'),
	(17, 'OUTROS')
ON CONFLICT DO NOTHING;
INSERT INTO cds_atividade_coletiva_tema (id, tipo_tema) VALUES
	(1, 'QUESTOES_ADMINISTRATIVAS_FUNCIONAMENTO'),
	(2, 'PROCESSOS_DE_TRABALHO'),
	(3, 'DIAGNOSTICO_DO_TERRITORIO_MONITORAMENTO_DO_TERRITORIO'),
	(4, 'PLANEJAMENTO_MONITORAMENTO_DAS_ACOES_DA_EQUIPE'),
	(5, 'DISCUSSAO_DE_CASO_PROJETO_TERAPEUTICO_SINGULAR'),
	(6, 'EDUCACAO_PERMANENTE'),
	(7, 'OUTROS')
ON CONFLICT DO NOTHING;
INSERT INTO cds_ativ_colet_pratica (id, tipo_pratica) VALUES
	(1, 'ALIMENTACAO_SAUDAVEL'),
	(2, 'APLICACAO_TOPICA_FLUOR'),
	(3, 'ESCOVACAO_DENTAL_SUPERVISIONADA'),
	(4, 'AUTOCUIDADO_DOENCAS_CRONICAS'),
	(5, 'CIDADANIA_DIREITOS_HUMANOS'),
	(6, 'SAUDE_DO_TRABALHADOR'),
	(7, 'DEPENDENCIA_QUIMICA'),
	(8, 'ENVELHECIMENTO'),
	(9, 'PRATICAS_CORPORAIS_ATIVIDADE_FISICA'),
	(10, 'PLANTAS_MEDICINAIS_FITOTERAPIA'),
	(11, 'PREVENCAO_VIOLENCIA_CULTURA_PAZ'),
	(12, 'SAUDE_AMBIENTAL'),
	(13, 'SAUDE_BUCAL'),
	(14, 'SAUDE_MENTAL'),
	(15, 'SAUDE_SEXUAL_REPRODUTIVA'),
	(16, 'SEMANA_SAUDE_NA_ESCOLA'),
	(17, 'AGRAVOS_NEGLIGENCIADOS'),
	(18, 'OUTROS_TEMAS'),
	(19, 'ACOES_COMBATE_AEDES_AEGYPTI'),
	(20, 'ANTROPOMETRIA'),
	(21, 'DESENVOLVIMENTO_LINGUAGEM'),
	(22, 'SAUDE_OCULAR'),
	(23, 'SAUDE_AUDITIVA'),
	(24, 'VERIFICACAO_SITUACAO_VACINAL'),
	(25, 'PNCT_SESSAO_1'),
	(26, 'PNCT_SESSAO_2'),
	(27, 'PNCT_SESSAO_3'),
	(28, 'PNCT_SESSAO_4'),
	(29, 'OUTRO_PROCEDIMENTO_COLETIVO')
ON CONFLICT DO NOTHING;
-- Perguntas dos cadastros individual e domiciliar e as opções de resposta (PerguntaDetalheDbEnum).
INSERT INTO cds_pergunta (id) VALUES
	(1),	-- Relação de parentesco com o responsável familiar
	(2),	-- Frequenta cuidador tradicional (benzedeira)?
	(3),	-- Participa de algum grupo comunitário?
	(4),	-- Possui plano de saúde privado?
	(5),	-- É membro de povo ou comunidade tradicional?
	(6),	-- Se sim, qual povo ou comunidade tradicional?
	(7),	-- Deseja informar orientação sexual?
	(8),	-- Qual é a sua orientação sexual?
	(9),	-- Tem alguma deficiência?
	(10),	-- Se sim, qual(is) deficiência(s)?
	(11),	-- Está em situação de rua?
	(12),	-- Tempo em situação de rua
	(13),	-- É acompanhado por outra instituição?
	(14),	-- Se sim, qual instituição ou serviço?
	(15),	-- Recebe algum benefício?
	(16),	-- Possui referência familiar?
	(17),	-- Visita algum familiar com frequência?
	(18),	-- Se sim, qual o grau de parentesco do familiar que visita?
	(19),	-- Está gestante?
	(20),	-- Se sim, qual a maternidade de referência?
	(21),	-- Sobre seu peso, você se considera?
	(22),	-- Está fumante?
	(23),	-- Faz uso de álcool?
	(24),	-- Faz uso de outras drogas?
	(25),	-- Tem hipertensão arterial?
	(26),	-- Tem diabetes?
	(27),	-- Teve AVC/derrame?
	(28),	-- Teve infarto?
	(29),	-- Tem doença cardíaca/do coração?
	(30),	-- Se sim, qual doença cardíaca?
	(31),	-- Tem ou teve problemas nos rins?
	(32),	-- Se sim, qual problema renal?
	(33),	-- Tem doença respiratória/no pulmão?
	(34),	-- Se sim, qual doença respiratória?
	(35),	-- Está com hanseníase?
	(36),	-- Está com tuberculose?
	(37),	-- Tem ou teve câncer?
	(38),	-- Teve alguma internação nos últimos 12 meses?
	(39),	-- Se sim, por qual causa?
	(40),	-- Faz ou já fez tratamento psiquiátrico ou teve problema de saúde mental?
	(41),	-- Está acamado?
	(42),	-- Está domiciliado?
	(43),	-- Usa plantas medicinais?
	(44),	-- Se sim, quais plantas medicinais?
	(45),	-- Usa outras práticas integrativas e complementares?
	(47),	-- Outras condições de saúde
	(48),	-- Quantas vezes se alimenta ao dia?
	(49),	-- Qual a origem da alimentação?
	(50),	-- Tem acesso à higiene pessoal?
	(51),	-- Se sim, qual acesso à higiene pessoal?
	(52),	-- Qual é a situação no mercado de trabalho?
	(53),	-- Qual é o curso mais elevado que frequenta ou frequentou?
	(54),	-- Frequenta escola ou creche?
	(55),	-- Crianças de 0 a 9 anos, com quem fica?
	(56),	-- Motivo da saída do cidadão do cadastro
	(57),	-- Situação de moradia/posse da terra
	(58),	-- Localização
	(59),	-- Tipo de domicílio
	(60),	-- Número de moradores
	(61),	-- Número de cômodos
	(62),	-- Tipo de acesso ao domicílio
	(63),	-- Disponibilidade de energia elétrica?
	(64),	-- Material predominante na construção das paredes externas do domicílio
	(65),	-- Área de produção rural: condição de posse e uso da terra
	(66),	-- Abastecimento de água
	(67),	-- Água para consumo no domicílio
	(68),	-- Forma de escoamento do banheiro ou sanitário
	(69),	-- Destino do lixo
	(70),	-- Tem animais no domicílio?
	(71),	-- Quais animais no domicílio?
	(72),	-- Quantos animais no domicílio?
	(73),	-- Deseja informar identidade de gênero?
	(74),	-- Qual é a sua identidade de gênero?
	(75),	-- Teve diagnóstico de algum problema de saúde mental por profissional de saúde?
	(76),	-- Deseja informar orientação sexual?
	(77),	-- Qual é a sua orientação sexual?
	(78),	-- Os alimentos acabaram antes que tivesse dinheiro para comprar mais?
	(79),	-- Comeu apenas alguns alimentos que ainda tinha porque o dinheiro acabou?
	(80)	-- Origem da energia elétrica
ON CONFLICT DO NOTHING;

INSERT INTO pergunta_detalhe (id, identificador, pergunta_id, pergunta_detalhe) VALUES
	(1, 'CONJUGE_COMPANHEIRO', 1, 'Cônjuge/Companheiro(a)'),
	(2, 'FILHO', 1, 'Filho(a)'),
	(3, 'ENTEADO', 1, 'Enteado(a)'),
	(4, 'NETO_BISNETO', 1, 'Neto(a)/Bisneto(a)'),
	(5, 'PAI_MAE', 1, 'Pai/Mãe'),
	(6, 'SOGRO', 1, 'Sogro(a)'),
	(7, 'IRMAO_IRMA', 1, 'Irmão/Irmã'),
	(8, 'GENRO_NORA', 1, 'Genro/Nora'),
	(9, 'OUTRO_PARENTE', 1, 'Outro parente'),
	(10, 'NAO_PARENTE', 1, 'Não parente'),
	(11, 'EMPREGADOR', 52, 'Empregador'),
	(12, 'ASSALARIADO_COM_CARTEIRA', 52, 'Assalariado com carteira de trabalho'),
	(13, 'ASSALARIADO_SEM_CARTEIRA', 52, 'Assalariado sem carteira de trabalho'),
	(14, 'AUTONOMO_COM_PREVIDENCIA', 52, 'Autônomo com previdência social'),
	(15, 'AUTONOMO_SEM_PREVIDENCIA', 52, 'Autônomo sem previdência social'),
	(16, 'APOSENTADO_PENSIONISTA', 52, 'Aposentado/Pensionista'),
	(17, 'DESEMPREGADO', 52, 'Desempregado'),
	(18, 'NAO_TRABALHA', 52, 'Não trabalha'),
	(19, 'SERVIDOR_PUBLICO_MILITAR', 52, 'Servidor público/Militar'),
	(20, 'OUTRA_SITUACAO_TRABALHO', 52, 'Outro'),
	(21, 'CRECHE', 53, 'Creche'),
	(22, 'PRE_ESCOLA', 53, 'Pré-escola (exceto CA)'),
	(23, 'CLASSE_ALFABETIZACAO', 53, 'Classe de alfabetização - CA'),
	(24, 'FUNDAMENTAL_1_A_4', 53, 'Ensino fundamental 1ª a 4ª séries'),
	(25, 'FUNDAMENTAL_5_A_8', 53, 'Ensino fundamental 5ª a 8ª séries'),
	(26, 'FUNDAMENTAL_COMPLETO', 53, 'Ensino fundamental completo'),
	(27, 'FUNDAMENTAL_ESPECIAL', 53, 'Ensino fundamental especial'),
	(28, 'EJA_FUNDAMENTAL_1_A_4', 53, 'Ensino fundamental EJA - séries iniciais (supletivo 1ª a 4ª)'),
	(29, 'EJA_FUNDAMENTAL_5_A_8', 53, 'Ensino fundamental EJA - séries finais (supletivo 5ª a 8ª)'),
	(30, 'ENSINO_MEDIO', 53, 'Ensino médio, médio 2º ciclo'),
	(31, 'ENSINO_MEDIO_ESPECIAL', 53, 'Ensino médio especial'),
	(32, 'EJA_ENSINO_MEDIO', 53, 'Ensino médio EJA (supletivo)'),
	(33, 'SUPERIOR', 53, 'Superior, aperfeiçoamento, especialização, mestrado, doutorado'),
	(34, 'ALFABETIZACAO_ADULTOS', 53, 'Alfabetização para adultos'),
	(35, 'NENHUM_CURSO', 53, 'Nenhum'),
	(36, 'FICA_COM_ADULTO_RESPONSAVEL', 55, 'Adulto responsável'),
	(37, 'FICA_COM_OUTRAS_CRIANCAS', 55, 'Outra(s) criança(s)'),
	(38, 'FICA_COM_ADOLESCENTE', 55, 'Adolescente'),
	(39, 'FICA_SOZINHA', 55, 'Sozinha'),
	(40, 'FICA_NA_CRECHE', 55, 'Creche'),
	(41, 'FICA_COM_OUTRO', 55, 'Outro'),
	(42, 'HETEROSSEXUAL_V20', 8, 'Heterossexual'),
	(43, 'GAY_V20', 8, 'Gay'),
	(44, 'LESBICA_V20', 8, 'Lésbica'),
	(45, 'BISSEXUAL_V20', 8, 'Bissexual'),
	(46, 'TRAVESTI_V20', 8, 'Travesti'),
	(47, 'TRANSEXUAL_V20', 8, 'Transexual'),
	(48, 'OUTRA_ORIENTACAO_SEXUAL_V20', 8, 'Outro'),
	(49, 'HETEROSSEXUAL', 77, 'Heterossexual'),
	(50, 'GAY', 77, 'Gay'),
	(51, 'LESBICA', 77, 'Lésbica'),
	(52, 'BISSEXUAL', 77, 'Bissexual'),
	(53, 'OUTRA_ORIENTACAO_SEXUAL', 77, 'Outro'),
	(54, 'HOMEM_TRANSEXUAL', 74, 'Homem transexual'),
	(55, 'MULHER_TRANSEXUAL', 74, 'Mulher transexual'),
	(56, 'TRAVESTI', 74, 'Travesti'),
	(57, 'OUTRA_IDENTIDADE_GENERO', 74, 'Outro'),
	(58, 'DEFICIENCIA_AUDITIVA', 10, 'Auditiva'),
	(59, 'DEFICIENCIA_VISUAL', 10, 'Visual'),
	(60, 'DEFICIENCIA_INTELECTUAL_COGNITIVA', 10, 'Intelectual/Cognitiva'),
	(61, 'DEFICIENCIA_FISICA', 10, 'Física'),
	(62, 'OUTRA_DEFICIENCIA', 10, 'Outra'),
	(63, 'OBITO', 56, 'Óbito'),
	(64, 'MUDANCA_TERRITORIO', 56, 'Mudança de território'),
	(65, 'ABAIXO_DO_PESO', 21, 'Abaixo do peso'),
	(66, 'PESO_ADEQUADO', 21, 'Peso adequado'),
	(67, 'ACIMA_DO_PESO', 21, 'Acima do peso'),
	(68, 'INSUFICIENCIA_CARDIACA', 30, 'Insuficiência cardíaca'),
	(69, 'OUTRA_DOENCA_CARDIACA', 30, 'Outra'),
	(70, 'NAO_SABE_DOENCA_CARDIACA', 30, 'Não sabe'),
	(71, 'INSUFICIENCIA_RENAL', 32, 'Insuficiência renal'),
	(72, 'OUTRA_DOENCA_RINS', 32, 'Outro'),
	(73, 'NAO_SABE_DOENCA_RINS', 32, 'Não sabe'),
	(74, 'ASMA', 34, 'Asma'),
	(75, 'DPOC_ENFISEMA', 34, 'DPOC/Enfisema'),
	(76, 'OUTRA_DOENCA_RESPIRATORIA', 34, 'Outra'),
	(77, 'NAO_SABE_DOENCA_RESPIRATORIA', 34, 'Não sabe'),
	(78, 'MENOS_DE_6_MESES', 12, 'Menos de 6 meses'),
	(79, 'DE_6_A_12_MESES', 12, '6 a 12 meses'),
	(80, 'DE_1_A_5_ANOS', 12, '1 a 5 anos'),
	(81, 'MAIS_DE_5_ANOS', 12, 'Mais de 5 anos'),
	(82, 'UMA_VEZ_AO_DIA', 48, '1 vez'),
	(83, 'DUAS_OU_TRES_VEZES_AO_DIA', 48, '2 ou 3 vezes'),
	(84, 'MAIS_DE_TRES_VEZES_AO_DIA', 48, 'Mais de 3 vezes'),
	(85, 'RESTAURANTE_POPULAR', 49, 'Restaurante popular'),
	(86, 'DOACAO_GRUPO_RELIGIOSO', 49, 'Doação de grupo religioso'),
	(87, 'DOACAO_RESTAURANTE', 49, 'Doação de restaurante'),
	(88, 'DOACAO_POPULAR', 49, 'Doação de popular'),
	(89, 'OUTRA_ORIGEM_ALIMENTO', 49, 'Outras'),
	(90, 'BANHO', 51, 'Banho'),
	(91, 'ACESSO_SANITARIO', 51, 'Acesso ao sanitário'),
	(92, 'HIGIENE_BUCAL', 51, 'Higiene bucal'),
	(93, 'OUTRA_HIGIENE_PESSOAL', 51, 'Outras'),
	(94, 'PROPRIO', 57, 'Próprio'),
	(95, 'FINANCIADO', 57, 'Financiado'),
	(96, 'ALUGADO', 57, 'Alugado'),
	(97, 'ARRENDADO', 57, 'Arrendado'),
	(98, 'CEDIDO', 57, 'Cedido'),
	(99, 'OCUPACAO', 57, 'Ocupação'),
	(100, 'SITUACAO_DE_RUA', 57, 'Situação de rua'),
	(101, 'OUTRA_SITUACAO_MORADIA', 57, 'Outra'),
	(102, 'URBANA', 58, 'Urbana'),
	(103, 'RURAL', 58, 'Rural'),
	(104, 'CASA', 59, 'Casa'),
	(105, 'APARTAMENTO', 59, 'Apartamento'),
	(106, 'COMODO', 59, 'Cômodo'),
	(107, 'OUTRO_TIPO_DOMICILIO', 59, 'Outro'),
	(108, 'PAVIMENTO', 62, 'Pavimento'),
	(109, 'CHAO_BATIDO', 62, 'Chão batido'),
	(110, 'FLUVIAL', 62, 'Fluvial'),
	(111, 'OUTRO_TIPO_ACESSO', 62, 'Outro'),
	(112, 'ALVENARIA_COM_REVESTIMENTO', 64, 'Alvenaria/tijolo com revestimento'),
	(113, 'ALVENARIA_SEM_REVESTIMENTO', 64, 'Alvenaria/tijolo sem revestimento'),
	(114, 'TAIPA_COM_REVESTIMENTO', 64, 'Taipa com revestimento'),
	(115, 'TAIPA_SEM_REVESTIMENTO', 64, 'Taipa sem revestimento'),
	(116, 'MADEIRA_APARELHADA', 64, 'Madeira aparelhada'),
	(117, 'MATERIAL_APROVEITADO', 64, 'Material aproveitado'),
	(118, 'PALHA', 64, 'Palha'),
	(119, 'OUTRO_MATERIAL', 64, 'Outro material'),
	(120, 'PROPRIETARIO', 65, 'Proprietário'),
	(121, 'PARCEIRO_MEEIRO', 65, 'Parceiro(a)/meeiro(a)'),
	(122, 'ASSENTADO', 65, 'Assentado(a)'),
	(123, 'POSSEIRO', 65, 'Posseiro'),
	(124, 'ARRENDATARIO', 65, 'Arrendatário(a)'),
	(125, 'COMODATARIO', 65, 'Comodatário(a)'),
	(126, 'BENEFICIARIO_BANCO_TERRA', 65, 'Beneficiário(a) do banco da terra'),
	(127, 'NAO_SE_APLICA', 65, 'Não se aplica'),
	(128, 'REDE_ENCANADA', 66, 'Rede encanada até o domicílio'),
	(129, 'POCO_NASCENTE', 66, 'Poço/nascente no domicílio'),
	(130, 'CISTERNA', 66, 'Cisterna'),
	(131, 'CARRO_PIPA', 66, 'Carro pipa'),
	(132, 'OUTRO_ABASTECIMENTO', 66, 'Outro'),
	(133, 'FILTRADA', 67, 'Filtrada'),
	(134, 'FERVIDA', 67, 'Fervida'),
	(135, 'CLORADA', 67, 'Clorada'),
	(136, 'MINERAL', 67, 'Mineral'),
	(137, 'SEM_TRATAMENTO', 67, 'Sem tratamento'),
	(138, 'REDE_COLETORA_ESGOTO', 68, 'Rede coletora de esgoto ou pluvial'),
	(139, 'FOSSA_SEPTICA', 68, 'Fossa séptica'),
	(140, 'FOSSA_RUDIMENTAR', 68, 'Fossa rudimentar'),
	(141, 'DIRETO_RIO_LAGO_MAR', 68, 'Direto para um rio, lago ou mar'),
	(142, 'ESCOAMENTO_CEU_ABERTO', 68, 'Céu aberto'),
	(143, 'OUTRA_FORMA_ESCOAMENTO', 68, 'Outra forma'),
	(144, 'COLETADO', 69, 'Coletado'),
	(145, 'QUEIMADO_ENTERRADO', 69, 'Queimado/enterrado'),
	(146, 'LIXO_CEU_ABERTO', 69, 'Céu aberto'),
	(147, 'OUTRO_DESTINO_LIXO', 69, 'Outro'),
	(148, 'GATO', 71, 'Gato'),
	(149, 'CACHORRO', 71, 'Cachorro'),
	(150, 'PASSARO', 71, 'Pássaro'),
	(151, 'CRIACAO', 71, 'Criação'),
	(152, 'OUTRO_ANIMAL', 71, 'Outros'),
	(153, 'CONCESSIONARIA', 80, 'Concessionária'),
	(154, 'GERADOR_PROPRIO', 80, 'Gerador próprio'),
	(155, 'OUTRA_ORIGEM_ENERGIA', 80, 'Outra')
ON CONFLICT DO NOTHING;
-- Tipos de imóvel (CdsTipoImovel); o id é o código enviado nos transportes.
INSERT INTO cds_tipo_imovel (id) VALUES
	(1),	-- Domicílio
	(2),	-- Comércio
	(3),	-- Terreno baldio
	(4),	-- Ponto estratégico
	(5),	-- Escola
	(6),	-- Creche
	(7),	-- Abrigo
	(8),	-- Instituição de longa permanência para idosos
	(9),	-- Unidade prisional
	(10),	-- Unidade de medida socioeducativa
	(11),	-- Delegacia
	(12),	-- Estabelecimento religioso
	(99)	-- Outros
ON CONFLICT DO NOTHING;
-- Faixas de renda familiar (RendaFamiliar); o id é o código enviado nos transportes.
INSERT INTO renda_familiar (id) VALUES
	(1),	-- 1/4 de salário mínimo
	(2),	-- 1/2 salário mínimo
	(3),	-- 1 salário mínimo
	(4),	-- 2 salários mínimos
	(7),	-- 3 salários mínimos
	(5),	-- 4 salários mínimos
	(6)	-- Acima de 4 salários mínimos
ON CONFLICT DO NOTHING;
-- Lookups of the ficha de atendimento individual (ids are the codes sent in the transports)
INSERT INTO cds_aleitamento_materno (id) VALUES
	(1),	-- Exclusivo
	(2),	-- Predominante
	(3),	-- Complementado
	(4)	-- Inexistente
ON CONFLICT DO NOTHING;

INSERT INTO cds_pic (id) VALUES
	(1),	-- Medicina tradicional chinesa
	(2),	-- Antroposofia aplicada à saúde
	(3),	-- Homeopatia
	(4),	-- Fitoterapia
	(5)	-- Termalismo / crenoterapia
ON CONFLICT DO NOTHING;

INSERT INTO cds_nasf (id, tipo_nasf) VALUES
	(1, 'AVALIACAO_DIAGNOSTICO'),
	(2, 'PROCEDIMENTOS_CLINICOS_TERAPEUTICOS'),
	(3, 'PRESCRICAO_TERAPEUTICA')
ON CONFLICT DO NOTHING;
