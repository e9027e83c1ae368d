/*
 * Builds the transport object sent for one stored individual registration record, loaded by its
 * id. Plain fields are copied straight across. The header comes from HeaderTransmissibleLoader,
 * and the stored CNS numbers are decrypted. Each answer the citizen gave is sorted into one of two
 * maps: choice answers are grouped per question as detail enums, and free answers are keyed by
 * question id as text or boolean. The choice groups are then offered to four overloaded
 * putEnumValue methods, which route each group to the matching sub-transport. The free answers are
 * read by fixed question ids through the putObjectValue overloads and the getValueAs helpers.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v210;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.services.impl.utils.GroupPerguntaDetalheDbEnum;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual.V301CadastroIndividualTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual.V301CondicoesDeSaudeTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual.V301EmSituacaoDeRuaTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual.V301IdentificacaoUsuarioCidadaoTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual.V301InformacoesSocioDemograficasTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual.V301SaidaCidadaoCadastroTransport;
import br.gov.bradebex.esus.cds.v301.transport.dto.common.V301UnicaLotacaoHeaderTransport;
import br.gov.bradebex.esus.model.cds.CidadaoResposta;
import br.gov.bradebex.esus.model.cds.cadastroindividual.CdsCadastroIndividual;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.enums.Sexo;

import com.performer.util.NumberUtils;
import com.performer.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * The annotations tie this loader to the individual registration record kind and to the transport
 * versions from V2_1_0 through V3_0_1. The method always returns the V301 transport type across
 * that range.
 */
@TransportVersion(minimum = TransportVersionEnum.V2_1_0, maximum = TransportVersionEnum.V3_0_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_CADASTRO_INDIVIDUAL)
public class V210CdsCadastroIndividualTransmissibleLoader implements TransmissibleLoader<V301CadastroIndividualTransport> {

    /**
     * The container injects the persistence context used to read the registration entity and,
     * through it, its answers and lookups.
     */
    @PersistenceContext
    private EntityManager entityManager;
    
    /**
     * Supplies the shared header, which carries the professional and lotação data, built from the
     * registering professional's id.
     */
    @Inject
    private HeaderTransmissibleLoader headerTransmissibleLoader;
    
    /**
     * Assembles the transport in a fixed order. Every sub-transport is created and attached to the
     * root first, with only its direct fields set. Its answer-driven fields are filled at the end,
     * once all answers have been grouped.
     */
    @Override
    public V301CadastroIndividualTransport load(Long id) throws Exception {
        // If no record has this id, find returns null and the first getter below throws a
        // NullPointerException.
        CdsCadastroIndividual cdsCadastroIndividual = entityManager.find(CdsCadastroIndividual.class, id);
        
        V301CadastroIndividualTransport transport = new V301CadastroIndividualTransport();
        transport.setStatusTermoRecusaCadastroIndividualAtencaoBasica(cdsCadastroIndividual.getStatusRecusaCadastro());
        transport.setFichaAtualizada(cdsCadastroIndividual.getFichaAtualizada());
        transport.setUuidFichaOriginadora(cdsCadastroIndividual.getUuidOrigem());
        transport.setUuid(cdsCadastroIndividual.getUuid());
        // The origin type is converted to Integer because the transport field holds that type.
        transport.setTpCdsOrigem(NumberUtils.castToInteger(cdsCadastroIndividual.getTipoCdsOrigem()));

        // The header is loaded from the registering professional's id, so that professional must
        // be present on the record.
        V301UnicaLotacaoHeaderTransport dadosGerais = headerTransmissibleLoader.loadV301UnicaLotacaoHeader(cdsCadastroIndividual.getProfissionalCadastrante().getId());
        // Sets the attendance date in the header to this record's registration date.
        dadosGerais.setDataAtendimento(cdsCadastroIndividual.getDataCadastro());

        // The IBGE code is set only when an origin locality exists. Otherwise the header keeps
        // whatever the header loader put in that field.
        if (cdsCadastroIndividual.getLocalidadeOrigem() != null) {
            dadosGerais.setCodigoIbgeMunicipio(cdsCadastroIndividual.getLocalidadeOrigem().getIbge());
        }
        transport.setHeaderTransport(dadosGerais);
        
        V301IdentificacaoUsuarioCidadaoTransport identificacaoUsuarioCidadao = new V301IdentificacaoUsuarioCidadaoTransport();
        identificacaoUsuarioCidadao.setNomeSocial(cdsCadastroIndividual.getNomeSocialCidadao());
        identificacaoUsuarioCidadao.setDataNascimentoCidadao(cdsCadastroIndividual.getDataNascimentoCidadao());
        identificacaoUsuarioCidadao.setDesconheceNomeMae(cdsCadastroIndividual.getDesconheceNomeMae());
        identificacaoUsuarioCidadao.setDesconheceNomePai(cdsCadastroIndividual.getDesconheceNomePai());
        identificacaoUsuarioCidadao.setEmailCidadao(cdsCadastroIndividual.getEmailCidadao());
        // Nationality is optional. When it is absent, the transport field stays unset instead of
        // causing a null dereference through getNacionalidadeDbEnum.
        if (cdsCadastroIndividual.getNacionalidade() != null ){ 
            identificacaoUsuarioCidadao.setNacionalidadeCidadao(cdsCadastroIndividual.getNacionalidade().getNacionalidadeDbEnum().getId());
        }
        identificacaoUsuarioCidadao.setNomeCidadao(cdsCadastroIndividual.getNomeCidadao());
        identificacaoUsuarioCidadao.setNomeMaeCidadao(cdsCadastroIndividual.getNomeMae());
        identificacaoUsuarioCidadao.setNomePaiCidadao(cdsCadastroIndividual.getNomePai());
        // The citizen's CNS is stored encrypted, so it is decrypted with the shared singleton
        // before it goes out. The responsible family member's CNS on the next line is treated the
        // same way.
        String decryptedCns = SymmetricEncryptionUtils.getInstance().decrypt(cdsCadastroIndividual.getCnsCidadao());
        identificacaoUsuarioCidadao.setCnsCidadao(decryptedCns);
        identificacaoUsuarioCidadao.setCnsResponsavelFamiliar(SymmetricEncryptionUtils.getInstance().decrypt(cdsCadastroIndividual.getNumCartaoSusResponsavel()));
        identificacaoUsuarioCidadao.setTelefoneCelular(cdsCadastroIndividual.getNumeroCelularCidadao());
        identificacaoUsuarioCidadao.setNumeroNisPisPasep(cdsCadastroIndividual.getNumPisPasep());
        identificacaoUsuarioCidadao.setStatusEhResponsavel(cdsCadastroIndividual.getStatusResponsavelFamiliar());
        // Sex, ethnicity, country, birth municipality and race are nullable lookups. Only their id
        // or IBGE code is sent, and only when the lookup is present.
        Sexo sexoCidadao = cdsCadastroIndividual.getSexoCidadao();
        if (sexoCidadao != null) {
            identificacaoUsuarioCidadao.setSexoCidadao(sexoCidadao.getId());
        }
        
        if (cdsCadastroIndividual.getEtnia() != null){
            identificacaoUsuarioCidadao.setEtnia(cdsCadastroIndividual.getEtnia().getId());
        }
        
        if (cdsCadastroIndividual.getPais() != null){
            identificacaoUsuarioCidadao.setPaisNascimento(cdsCadastroIndividual.getPais().getId());
        }
        
        if (cdsCadastroIndividual.getMunicipioNascimento() != null){
            identificacaoUsuarioCidadao.setCodigoIbgeMunicipioNascimento(cdsCadastroIndividual.getMunicipioNascimento().getIbge());
        }
        
        if (cdsCadastroIndividual.getRacaCorCidadao() != null){
            identificacaoUsuarioCidadao.setRacaCorCidadao(cdsCadastroIndividual.getRacaCorCidadao().getId());
        }
        
        identificacaoUsuarioCidadao.setDtNaturalizacao(cdsCadastroIndividual.getDataNaturalizacao());
        identificacaoUsuarioCidadao.setPortariaNaturalizacao(cdsCadastroIndividual.getPortariaNaturalizacao());
        identificacaoUsuarioCidadao.setDtEntradaBrasil(cdsCadastroIndividual.getDataEntradaBrasil());
        identificacaoUsuarioCidadao.setMicroArea(cdsCadastroIndividual.getCodigoMicroarea());
        identificacaoUsuarioCidadao.setStForaArea(cdsCadastroIndividual.getStatusForaArea());
        transport.setIdentificacaoUsuarioCidadao(identificacaoUsuarioCidadao);
        
        // Death date and death certificate number are copied directly. The exit reason is added
        // later, only from a choice answer, through putEnumValue.
        V301SaidaCidadaoCadastroTransport saidaCidadaoCadastroTransport = new V301SaidaCidadaoCadastroTransport();
        saidaCidadaoCadastroTransport.setDataObito(cdsCadastroIndividual.getDataObito());
        saidaCidadaoCadastroTransport.setNumeroDO(cdsCadastroIndividual.getNumeroDO());
        transport.setSaidaCidadaoCadastro(saidaCidadaoCadastroTransport);
        
        // Occupation is the only socio-demographic value read from a column. Every other field of
        // this transport comes from the answers below.
        V301InformacoesSocioDemograficasTransport informacoesSocioDemograficasTransport = new V301InformacoesSocioDemograficasTransport();
        if (cdsCadastroIndividual.getCbo() != null) {
            informacoesSocioDemograficasTransport.setOcupacaoCodigoCbo2002(cdsCadastroIndividual.getCbo().getCbo2002());
        }
        transport.setInformacoesSocioDemograficas(informacoesSocioDemograficasTransport);
        
        // The health-conditions and street-situation transports start empty. All of their fields
        // come from the answer maps.
        V301CondicoesDeSaudeTransport condicoesDeSaudeTransport = new V301CondicoesDeSaudeTransport();
        transport.setCondicoesDeSaude(condicoesDeSaudeTransport);
        
        V301EmSituacaoDeRuaTransport emSituacaoDeRuaTransport = new V301EmSituacaoDeRuaTransport();
        transport.setEmSituacaoDeRua(emSituacaoDeRuaTransport);

      

        // Choice answers are keyed by the question object itself, so grouping depends on how that
        // object defines equality. Each list collects the detail enums chosen for one question.
        Map<Object, List<PerguntaDetalheDbEnum>> respostasEnumMap = new HashMap<Object, List<PerguntaDetalheDbEnum>>();
        // Free answers are keyed by question id. These ids are the fixed numbers that
        // putObjectValue looks up.
        Map<Long, List<Object>> respostasObjectMap = new HashMap<Long, List<Object>>();

        // List order follows the iteration order of the record's answer collection. The first
        // element of each choice list decides its group, and single-choice fields use only that
        // element.
        for (CidadaoResposta cidadaoResposta : cdsCadastroIndividual.getCadastroIndividuaRespostas()){
            
            List<PerguntaDetalheDbEnum> respostasEnum = null;
            List<Object> respostasObject = null;
            // An answer with a detail is a choice selection. An answer without one carries either
            // text or a boolean.
            if (cidadaoResposta.getDetalhe() != null) {
                respostasEnum = respostasEnumMap.get(cidadaoResposta.getPergunta());
                // A list is created the first time its question appears. Later answers to the same
                // question append to it, so no list stored in either map is ever empty.
                if (respostasEnum == null) {
                    respostasEnum = new ArrayList<PerguntaDetalheDbEnum>();
                    respostasEnumMap.put(cidadaoResposta.getPergunta(), respostasEnum);
                }
                respostasEnum.add(cidadaoResposta.getDetalhe().getIdentificador());
            
            } else {
                respostasObject = respostasObjectMap.get(cidadaoResposta.getPergunta().getId());
                if (respostasObject == null) {
                    respostasObject = new ArrayList<Object>();
                    respostasObjectMap.put(cidadaoResposta.getPergunta().getId(), respostasObject);
                }
                // Non-blank text takes priority over the boolean. For example, text "abc" is
                // stored as "abc", while blank text with boolean true is stored as Boolean true.
                // The getValueAs helpers cast these values, so each question id must hold the type
                // its reader expects.
                respostasObject.add(StringUtils.isBlank(cidadaoResposta.getRespostaTexto()) ? cidadaoResposta.getRespostaBooleana() : cidadaoResposta.getRespostaTexto());
            }
            
            
        }
        
        // Each choice group is offered to all four overloads. An overload sets a field only for
        // the groups its switch names and ignores the rest through its default branch.
        for (Map.Entry<Object, List<PerguntaDetalheDbEnum>> entry : respostasEnumMap.entrySet()){
            putEnumValue(informacoesSocioDemograficasTransport, entry.getValue());
            putEnumValue(saidaCidadaoCadastroTransport, entry.getValue());
            putEnumValue(condicoesDeSaudeTransport, entry.getValue());
            putEnumValue(emSituacaoDeRuaTransport, entry.getValue());
        }

        // The exit-cause transport has no putObjectValue overload, so free answers are never read
        // into it.
        putObjectValue(informacoesSocioDemograficasTransport, respostasObjectMap);
        putObjectValue(condicoesDeSaudeTransport, respostasObjectMap);
        putObjectValue(emSituacaoDeRuaTransport, respostasObjectMap);

        
        return transport;
    }
    
    
    
    
    /**
     * Resolves the group from the first selected detail and sets the exit reason from that
     * detail's id. If the group cannot be resolved, the method leaves the transport unchanged.
     */
    private void putEnumValue(V301SaidaCidadaoCadastroTransport saidaCidadaoCadastroTransport, List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        // get(0) is safe because every list in the enum map received at least one element when it
        // was created.
        GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum.valueOf(perguntaDetalheDbEnum.get(0));
        if (groupPerguntaDetalheDbEnum == null){
            return;
        }
        switch (groupPerguntaDetalheDbEnum){
            case SAIDA_CIDADAO :
                saidaCidadaoCadastroTransport.setMotivoSaidaCidadao(perguntaDetalheDbEnum.get(0).getId());
                break;
            default:
                break;
            
        }
    }




    /**
     * Single-choice groups take the id of the first detail only, and any extra entries are
     * ignored. Multi-choice groups copy the id of every detail in list order.
     */
    private void putEnumValue(V301InformacoesSocioDemograficasTransport informacoesSocioDemograficasTransport, List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum.valueOf(perguntaDetalheDbEnum.get(0));
        if (groupPerguntaDetalheDbEnum == null){
            return;
        }
        switch (groupPerguntaDetalheDbEnum){
            case RELACAO_PARENTESCO :
                informacoesSocioDemograficasTransport.setRelacaoParentescoCidadao(perguntaDetalheDbEnum.get(0).getId());
                break;
            case SITUACAO_MERCADO_TRABALHO:
                informacoesSocioDemograficasTransport.setSituacaoMercadoTrabalhoCidadao(perguntaDetalheDbEnum.get(0).getId());
                break;
            case CURSO_ELEVADO:
                informacoesSocioDemograficasTransport.setGrauInstrucaoCidadao(perguntaDetalheDbEnum.get(0).getId());
                break;
            case CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA: 
                // For example, details with ids 1 and 3 chosen for this question produce the list
                // [1, 3] as the children's caretakers.
                List<Long> responsavelPorCrianca = new ArrayList<Long>();
                for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
                    responsavelPorCrianca.add(pergunta.getId());
                }
                informacoesSocioDemograficasTransport.setResponsavelPorCrianca(responsavelPorCrianca);
                break;
            case ORIENTACAO_SEXUAL :
                informacoesSocioDemograficasTransport.setOrientacaoSexualCidadao(perguntaDetalheDbEnum.get(0).getId());
                break;
            case IDENTIDADE_GENERO:
                informacoesSocioDemograficasTransport.setIdentidadeGeneroCidadao(perguntaDetalheDbEnum.get(0).getId());
                break;
            case DEFICIENCIA:
                // Every disability the citizen selected is sent, in the order the answers were
                // read.
                List<Long> deficienciasCidadao = new ArrayList<Long>();
                for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
                    deficienciasCidadao.add(pergunta.getId());
                }
                informacoesSocioDemograficasTransport.setDeficienciasCidadao(deficienciasCidadao);
                break;
            default:
                break;
            
        }
    }

    
    /**
     * Food sources and hygiene access are multi-choice lists. Meals per day and time on the street
     * take the first detail's id only.
     */
    private void putEnumValue(V301EmSituacaoDeRuaTransport emSituacaoDeRuaTransport, List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum.valueOf(perguntaDetalheDbEnum.get(0));
        if (groupPerguntaDetalheDbEnum == null){
            return;
        }
        switch (groupPerguntaDetalheDbEnum){
            case ORIGEM_ALIMENTO_SITUACAO_RUA:
                List<Long> origemAlimentos = new ArrayList<Long>();
                for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
                    origemAlimentos.add(pergunta.getId());
                }
                emSituacaoDeRuaTransport.setOrigemAlimentoSituacaoRua(origemAlimentos);
                break;
            case QUANTIDADE_ALIMENTACOES_AO_DIA_SITUACAO_RUA:
                emSituacaoDeRuaTransport.setQuantidadeAlimentacoesAoDiaSituacaoRua(perguntaDetalheDbEnum.get(0).getId());
                break;
            case HIGIENE_PESSOAL_SITUACAO_RUA : 
                List<Long> higienePessoal = new ArrayList<Long>();
                for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
                    higienePessoal.add(pergunta.getId());
                }
                emSituacaoDeRuaTransport.setHigienePessoalSituacaoRua(higienePessoal);
                break;
            case TEMPO_SITUACAO_RUA:
                emSituacaoDeRuaTransport.setTempoSituacaoRua(perguntaDetalheDbEnum.get(0).getId());
                break;
            default:
                break;
            
        }
    }
    

    /**
     * Weight situation is single-choice. Heart, kidney and respiratory diseases each collect the
     * ids of all their selected details.
     */
    private void putEnumValue(V301CondicoesDeSaudeTransport condicoesDeSaudeTransport, List<PerguntaDetalheDbEnum> perguntaDetalheDbEnum) {
        GroupPerguntaDetalheDbEnum groupPerguntaDetalheDbEnum = GroupPerguntaDetalheDbEnum.valueOf(perguntaDetalheDbEnum.get(0));
        if (groupPerguntaDetalheDbEnum == null){
            return;
        }
        switch (groupPerguntaDetalheDbEnum){
            case SITUACAO_PESO :
                condicoesDeSaudeTransport.setSituacaoPeso(perguntaDetalheDbEnum.get(0).getId());
                break;
            case DOENCA_CARDIACA:
                List<Long> doencaCardiaca = new ArrayList<Long>();
                for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
                    doencaCardiaca.add(pergunta.getId());
                }
                condicoesDeSaudeTransport.setDoencaCardiaca(doencaCardiaca);
                break;
            case DOENCA_RINS :
                List<Long> doencaRins = new ArrayList<Long>();
                for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
                    doencaRins.add(pergunta.getId());
                }
                condicoesDeSaudeTransport.setDoencaRins(doencaRins);
                break;
            case DOENCA_RESPIRATORIA: 
                List<Long> doencaRespiratoria = new ArrayList<Long>();
                for (PerguntaDetalheDbEnum pergunta : perguntaDetalheDbEnum) {
                    doencaRespiratoria.add(pergunta.getId());
                }
                condicoesDeSaudeTransport.setDoencaRespiratoria(doencaRespiratoria);
                break;
            default:
                break;
            
        }
    }


    /**
     * Each setter reads the answers stored under one fixed question id. An id with no answers
     * yields null, so an unanswered question leaves that field null instead of false or empty.
     */
    private void putObjectValue(V301InformacoesSocioDemograficasTransport informacoesSocioDemograficasTransport, Map<Long, List<Object>> respostasObjectMap) {
        informacoesSocioDemograficasTransport.setPovoComunidadeTradicional(getValueAsString(respostasObjectMap.get(6L)));
        informacoesSocioDemograficasTransport.setStatusFrequentaEscola(getValueAsBoolean(respostasObjectMap.get(54L)));
        informacoesSocioDemograficasTransport.setStatusFrequentaBenzedeira(getValueAsBoolean(respostasObjectMap.get(2L)));
        informacoesSocioDemograficasTransport.setStatusParticipaGrupoComunitario(getValueAsBoolean(respostasObjectMap.get(3L)));
        informacoesSocioDemograficasTransport.setStatusPossuiPlanoSaudePrivado(getValueAsBoolean(respostasObjectMap.get(4L)));
        informacoesSocioDemograficasTransport.setStatusMembroPovoComunidadeTradicional(getValueAsBoolean(respostasObjectMap.get(5L)));
        informacoesSocioDemograficasTransport.setStatusDesejaInformarIdentidadeGenero(getValueAsBoolean(respostasObjectMap.get(73L)));
        informacoesSocioDemograficasTransport.setStatusDesejaInformarOrientacaoSexual(getValueAsBoolean(respostasObjectMap.get(76L)));
        informacoesSocioDemograficasTransport.setStatusTemAlgumaDeficiencia(getValueAsBoolean(respostasObjectMap.get(9L)));
    }





    /**
     * Two text answers and six boolean answers are read here, each by its own fixed question id,
     * following the same null-when-absent rule.
     */
    private void putObjectValue(V301EmSituacaoDeRuaTransport emSituacaoDeRuaTransport, Map<Long, List<Object>> respostasObjectMap) {
        emSituacaoDeRuaTransport.setOutraInstituicaoQueAcompanha(getValueAsString(respostasObjectMap.get(14L)));
        emSituacaoDeRuaTransport.setGrauParentescoFamiliarFrequentado(getValueAsString(respostasObjectMap.get(18L)));
        emSituacaoDeRuaTransport.setStatusTemAcessoHigienePessoalSituacaoRua(getValueAsBoolean(respostasObjectMap.get(50L)));
        emSituacaoDeRuaTransport.setStatusSituacaoRua(getValueAsBoolean(respostasObjectMap.get(11L)));
        emSituacaoDeRuaTransport.setStatusAcompanhadoPorOutraInstituicao(getValueAsBoolean(respostasObjectMap.get(13L)));
        emSituacaoDeRuaTransport.setStatusRecebeBeneficio(getValueAsBoolean(respostasObjectMap.get(15L)));
        emSituacaoDeRuaTransport.setStatusPossuiReferenciaFamiliar(getValueAsBoolean(respostasObjectMap.get(16L)));
        emSituacaoDeRuaTransport.setStatusVisitaFamiliarFrequentemente(getValueAsBoolean(respostasObjectMap.get(17L)));
    }

    
    /**
     * Health conditions combine three free-text descriptions, a list of other-condition texts, and
     * many boolean status flags, each read by a fixed id.
     */
    private void putObjectValue(V301CondicoesDeSaudeTransport condicoesDeSaudeTransport, Map<Long, List<Object>> respostasObjectMap) {
        condicoesDeSaudeTransport.setMaternidadeDeReferencia(getValueAsString(respostasObjectMap.get(20L)));
        condicoesDeSaudeTransport.setDescricaoCausaInternacaoEm12Meses(getValueAsString(respostasObjectMap.get(39L)));
        condicoesDeSaudeTransport.setDescricaoPlantasMedicinaisUsadas(getValueAsString(respostasObjectMap.get(44L)));
        // The "other condition" texts share one question id and are spread over three fields. For
        // example, ["a", "b"] gives condition 1 "a", condition 2 "b" and condition 3 null. Any
        // texts past the third are dropped.
        List<String> condicoesSaude = getValueAsStringList(respostasObjectMap.get(47L));
        condicoesDeSaudeTransport.setDescricaoOutraCondicao1(condicoesSaude.size() > 0 ? condicoesSaude.get(0) : null);
        condicoesDeSaudeTransport.setDescricaoOutraCondicao2(condicoesSaude.size() > 1 ? condicoesSaude.get(1) : null);
        condicoesDeSaudeTransport.setDescricaoOutraCondicao3(condicoesSaude.size() > 2 ? condicoesSaude.get(2) : null);
        condicoesDeSaudeTransport.setStatusEhGestante(getValueAsBoolean(respostasObjectMap.get(19L)));
        condicoesDeSaudeTransport.setStatusEhFumante(getValueAsBoolean(respostasObjectMap.get(22L)));
        condicoesDeSaudeTransport.setStatusEhDependenteAlcool(getValueAsBoolean(respostasObjectMap.get(23L)));
        condicoesDeSaudeTransport.setStatusEhDependenteOutrasDrogas(getValueAsBoolean(respostasObjectMap.get(24L)));
        condicoesDeSaudeTransport.setStatusTemHipertensaoArterial(getValueAsBoolean(respostasObjectMap.get(25L)));
        condicoesDeSaudeTransport.setStatusTemDiabetes(getValueAsBoolean(respostasObjectMap.get(26L)));
        condicoesDeSaudeTransport.setStatusTeveAvcDerrame(getValueAsBoolean(respostasObjectMap.get(27L)));
        condicoesDeSaudeTransport.setStatusTeveInfarto(getValueAsBoolean(respostasObjectMap.get(28L)));
        condicoesDeSaudeTransport.setStatusTeveDoencaCardiaca(getValueAsBoolean(respostasObjectMap.get(29L)));
        condicoesDeSaudeTransport.setStatusTemTeveDoencasRins(getValueAsBoolean(respostasObjectMap.get(31L)));
        condicoesDeSaudeTransport.setStatusTemDoencaRespiratoria(getValueAsBoolean(respostasObjectMap.get(33L)));
        condicoesDeSaudeTransport.setStatusTemTeveCancer(getValueAsBoolean(respostasObjectMap.get(37L)));
        condicoesDeSaudeTransport.setStatusTemHanseniase(getValueAsBoolean(respostasObjectMap.get(35L)));
        condicoesDeSaudeTransport.setStatusTemTuberculose(getValueAsBoolean(respostasObjectMap.get(36L)));
        condicoesDeSaudeTransport.setStatusTeveInternadoEm12Meses(getValueAsBoolean(respostasObjectMap.get(38L)));
        condicoesDeSaudeTransport.setStatusDiagnosticoMental(getValueAsBoolean(respostasObjectMap.get(75L)));
        condicoesDeSaudeTransport.setStatusEstaAcamado(getValueAsBoolean(respostasObjectMap.get(41L)));
        condicoesDeSaudeTransport.setStatusEstaDomiciliado(getValueAsBoolean(respostasObjectMap.get(42L)));
        condicoesDeSaudeTransport.setStatusUsaPlantaMedicinais(getValueAsBoolean(respostasObjectMap.get(43L)));
        condicoesDeSaudeTransport.setStatusUsaOutrasPraticasIntegrativasOuComplementares(getValueAsBoolean(respostasObjectMap.get(45L)));
    }
    
    
    /**
     * Always returns a list, possibly empty, so callers can check size() without a null test. Null
     * entries are skipped, and every other entry is cast to String.
     */
    private List<String> getValueAsStringList(List<Object> respostas){
        List<String> values = new ArrayList<String>();
        if (respostas == null || respostas.isEmpty()){
            return values;
        }
        for (Object object : respostas){
            if (object != null){
                values.add((String) object);
            }
        }
        return values;
    }
    
    
    /**
     * Only the first answer is used. A null or missing first entry gives null, and any other value
     * is cast to Boolean.
     */
    private Boolean getValueAsBoolean(List<Object> respostas){
        Boolean resposta = null;
        if (respostas != null && !respostas.isEmpty() && respostas.get(0) != null){
            resposta = (Boolean) respostas.get(0);
        }
        return resposta;
    }
    
    /**
     * Only the first answer is used, cast to String, and it is returned only when it is not blank.
     * A missing list or a blank first answer gives null.
     */
    private String getValueAsString(List<Object> respostas){
        String resposta = null;
        if (respostas != null && !respostas.isEmpty() && StringUtils.isNotBlank((String) respostas.get(0))){
            resposta = (String) respostas.get(0);
        }
        return resposta;
    }
    
    
}
