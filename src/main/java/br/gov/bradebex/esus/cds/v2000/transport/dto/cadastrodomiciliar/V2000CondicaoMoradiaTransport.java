/*
 * Holds one answer per housing question. Each of the ten Long fields has a matching group in
 * GroupPerguntaDetalheDbEnum, from situação de moradia e posse da terra to destino do lixo. The
 * room and resident counts are kept as text.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.cadastrodomiciliar;

import lombok.Getter;
import lombok.Setter;

/**
 * Condições de moradia do cadastro domiciliar no layout 2.0.0 (ids das opções de resposta).
 */
@Getter
@Setter
public class V2000CondicaoMoradiaTransport {

	private Long situacaoMoradiaPosseTerra;

	private Long localizacao;

	private Long tipoDomicilio;

	private Long tipoAcessoDomicilio;

	private Long materialPredominanteParedesExtDomicilio;

	private Long areaProducaoRural;

	private Long abastecimentoAgua;

	private Long tratamentoAguaDomicilio;

	private Long formaEscoamentoBanheiro;

	private Long destinoLixo;

	private String nuComodos;

	private String nuMoradores;

	private Boolean stDiponibilidadeEnergiaeletrica;
}
