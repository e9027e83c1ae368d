-- CADQ: tipos de imóvel (CdsTipoImovel); o id é o código enviado nos transportes.
INSERT INTO cds_tipo_imovel (id, descricao) VALUES
	(1, 'Domicílio'),
	(2, 'Comércio'),
	(3, 'Terreno baldio'),
	(4, 'Ponto estratégico'),
	(5, 'Escola'),
	(6, 'Creche'),
	(7, 'Abrigo'),
	(8, 'Instituição de longa permanência para idosos'),
	(9, 'Unidade prisional'),
	(10, 'Unidade de medida socioeducativa'),
	(11, 'Delegacia'),
	(12, 'Estabelecimento religioso'),
	(99, 'Outros')
ON CONFLICT DO NOTHING;
