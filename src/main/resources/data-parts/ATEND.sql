-- ATEND: lookups of the ficha de atendimento individual (ids are the codes sent in the transports)
INSERT INTO cds_aleitamento_materno (id, descricao) VALUES (1, 'Exclusivo') ON CONFLICT DO NOTHING;
INSERT INTO cds_aleitamento_materno (id, descricao) VALUES (2, 'Predominante') ON CONFLICT DO NOTHING;
INSERT INTO cds_aleitamento_materno (id, descricao) VALUES (3, 'Complementado') ON CONFLICT DO NOTHING;
INSERT INTO cds_aleitamento_materno (id, descricao) VALUES (4, 'Inexistente') ON CONFLICT DO NOTHING;

INSERT INTO cds_pic (id, descricao) VALUES (1, 'Medicina tradicional chinesa') ON CONFLICT DO NOTHING;
INSERT INTO cds_pic (id, descricao) VALUES (2, 'Antroposofia aplicada à saúde') ON CONFLICT DO NOTHING;
INSERT INTO cds_pic (id, descricao) VALUES (3, 'Homeopatia') ON CONFLICT DO NOTHING;
INSERT INTO cds_pic (id, descricao) VALUES (4, 'Fitoterapia') ON CONFLICT DO NOTHING;
INSERT INTO cds_pic (id, descricao) VALUES (5, 'Termalismo / crenoterapia') ON CONFLICT DO NOTHING;

INSERT INTO cds_nasf (id, tipo_nasf) VALUES (1, 'AVALIACAO_DIAGNOSTICO') ON CONFLICT DO NOTHING;
INSERT INTO cds_nasf (id, tipo_nasf) VALUES (2, 'PROCEDIMENTOS_CLINICOS_TERAPEUTICOS') ON CONFLICT DO NOTHING;
INSERT INTO cds_nasf (id, tipo_nasf) VALUES (3, 'PRESCRICAO_TERAPEUTICA') ON CONFLICT DO NOTHING;
