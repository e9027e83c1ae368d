-- OTHER: lookups of atendimento domiciliar, visita domiciliar and ficha complementar zika / microcefalia.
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
