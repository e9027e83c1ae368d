-- FOUNDB reference rows: one row per enum constant of each lookup that mirrors an enum (id = enum id),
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
